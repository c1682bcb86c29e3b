/*
 * Base fragment for menu tabs that gives subclasses helpers to create white-text,
 * transparent-background buttons 60 dp tall and append them to a layout. Each helper sets the
 * click behavior: opening a configured screen through ScreenLauncher, starting SupportActivity, or
 * running an ActionFactory action. The call and SMS variants add a scaled icon to the left of an
 * action button after it is already in the layout. The helpers call getResources on the fragment,
 * so they must run while it is attached.
 */
package edu.pelrotra.www.reachout.Framework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import edu.pelrotra.www.reachout.Model.ActionFactory;
import edu.pelrotra.www.reachout.Model.ScreenLauncher;
import edu.pelrotra.www.reachout.Model.UIConstants;
import edu.pelrotra.www.reachout.R;

public abstract class MainMenuTabFragment extends Fragment implements UIConstants {
    /**
     * filenameForLaunchConfig is captured here and passed to ScreenLauncher only when the button
     * is tapped.
     */
    protected void generateLaunchButton(final Activity activity, ViewGroup layout, String buttonTitle, final String filenameForLaunchConfig) {
        Button button = buildButton(activity, buttonTitle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenLauncher.launchActivity(activity, filenameForLaunchConfig);
            }
        });
        layout.addView(button);
    }

    /**
     * Opens the contacts screen directly, with no configuration string.
     */
    protected void generateSupportNetworkButton(final Activity activity, ViewGroup layout, String buttonTitle) {
        Button button = buildButton(activity, buttonTitle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SupportActivity.class);
                activity.startActivity(intent);
            }
        });
        layout.addView(button);
    }

    /**
     * Returns the button after it has been added to the layout, so callers such as the call and
     * SMS variants can decorate it further.
     */
    protected Button generateActionButton(Activity activity, ViewGroup layout, String buttonTitle, String action) {
        Button button = buildButton(activity, buttonTitle);

        // ******* ACTION LISTENER ********
        button.setOnClickListener(ActionFactory.getAction(action, activity, buttonTitle));
        // ******* ACTION LISTENER ********

        layout.addView(button);
        return button;
    }

    protected Button generateActionButtonCall(Activity activity, ViewGroup layout, String buttonTitle, String action) {
        Button button = generateActionButton(activity, layout, buttonTitle, action);

        Drawable buttonDrawable = getContext().getResources().getDrawable(R.drawable.call_icon);
        // The icon side is 128 × density / 3 pixels: 128 at density 3.0 and 85 at density 2.0
        // after truncation. setBounds is required because setCompoundDrawables draws with the
        // drawable's existing bounds.
        float density = getResources().getDisplayMetrics().density / 3.0f;
        int newWidth = (int) (128 * density);
        int newHeight = (int) (128 * density);
        Drawable smallerButtonDrawable = scaleToSize(buttonDrawable, newWidth, newHeight);
        smallerButtonDrawable.setBounds(0, 0, newWidth, newHeight);
        button.setCompoundDrawables(smallerButtonDrawable, null, null, null);
        return button;
    }

    protected Button generateActionButtonSMS(final Activity activity, ViewGroup layout, String buttonTitle, String action) {
        Button button = generateActionButton(getActivity(), layout, buttonTitle, action);

        // Same sizing and bounds as the call variant, but with the SMS icon.
        Drawable buttonDrawable = getContext().getResources().getDrawable(R.drawable.sms_icon);
        float density = getResources().getDisplayMetrics().density / 3.0f;
        int newWidth = (int) (128 * density);
        int newHeight = (int) (128 * density);
        Drawable smallerButtonDrawable = scaleToSize(buttonDrawable, newWidth, newHeight);
        smallerButtonDrawable.setBounds(0, 0, newWidth, newHeight);
        button.setCompoundDrawables(smallerButtonDrawable, null, null, null);
        return button;
    }

    private Drawable scaleToSize(Drawable dr, int w, int h) {
        // Requires a BitmapDrawable; any other drawable type makes the cast throw.
        Bitmap bm = ((BitmapDrawable) dr).getBitmap();
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, w, h, true));
    }

    protected void setBackgroundFor(ViewGroup layout, int backgroundResource) {
        // setBackground was added in Jelly Bean (API 16); earlier versions use the older
        // setBackgroundDrawable with the same resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackgroundDrawable(getResources().getDrawable(backgroundResource));
        } else {
            layout.setBackground(getResources().getDrawable(backgroundResource));
        }
    }

    private Button buildButton(Activity activity, String buttonTitle) {
        // Build the button
        Button button = new Button(activity);
        button.setTextColor(Color.WHITE);
        button.setText(buttonTitle);
        button.setTextSize(TEXT_SIZE_BUTTONS);
        button.setAllCaps(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_transparent));
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.button_transparent));
        }
        // 60 dp in pixels for this screen, for example 120 at density 2.0; the width wraps the
        // title text.
        int default_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, default_height));
        return button;
    }
}
