/*
 * Builds a screen at run time from a colon-separated configuration string passed in the launching
 * intent's "configText" extra. onCreate hands the layout to init, and loadFromText walks the
 * tokens in order: each keyword token consumes the tokens after it as arguments and appends a
 * title, paragraph, image or button to the layout. Text arguments pass through getResource, so
 * each may be a string resource name or literal text. Buttons either open another configured
 * screen through ScreenLauncher or run an ActionFactory action.
 */
package edu.pelrotra.www.reachout.Framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.pelrotra.www.reachout.Model.ActionFactory;
import edu.pelrotra.www.reachout.Model.ScreenLauncher;
import edu.pelrotra.www.reachout.Model.UIConstants;
import edu.pelrotra.www.reachout.R;

public class DynamicActivity extends Activity implements UIConstants {
    final static private String PARAGRAPH = "Paragraph";
    final static private String ACTION_BUTTON = "Button";
    final static private String LAUNCH_BUTTON = "LaunchButton";
    final static private String TITLE = "Title";
    final static private String IMAGE = "Image";
    /**
     * Used when extras exist but lack configText; error_loading is then looked up as a string
     * resource name by getResource.
     */
    final static private String ERROR_CONFIG_STRING = "Paragraph:error_loading";

    final static private String SEPARATOR = ":";
    /**
     * A literal colon inside an argument is written as <:>. It is swapped for SEP_HOLDER before
     * splitting so it is not taken as a separator, and handleSeparator restores it afterwards.
     */
    final static private String SEP_ESC = "<:>";
    final static private String SEP_HOLDER = "_;_;_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        ViewGroup layout = findViewById(R.id.layout);
        init(layout, getIntent().getExtras());
    }

    private void init(ViewGroup layout, Bundle extraDataBundle) {
        // With no extras at all the screen stays empty.
        if(extraDataBundle==null) {return;}

        String configurationString = extraDataBundle.getString("configText");
        if(configurationString==null) {configurationString = ERROR_CONFIG_STRING;}

        loadFromText(layout, configurationString);
    }

    private void loadFromText(ViewGroup layout, String configurationString) {
        String newString = configurationString.replace(SEP_ESC, SEP_HOLDER);
        // Example: "Title:hello:Paragraph:a<:>b" splits into Title, hello, Paragraph and a_;_;_b,
        // and handleSeparator then turns the last token into a:b.
        String[] configArray = newString.split(SEPARATOR);
        handleSeparator(configArray);

        // Keywords are matched trimmed and case-insensitively. LaunchButton and Button each
        // consume the next two tokens (title, then target), and Title, Paragraph and Image consume
        // one. Any other token is skipped on its own.
        for(int i=0; i<configArray.length; i++) {

            if (configArray[i].trim().equalsIgnoreCase(LAUNCH_BUTTON)) {
                String buttonTitle = getResource(configArray[++i].trim());
                String nextActivity = configArray[++i];
                addLaunchButton(layout, buttonTitle, nextActivity);
            } else
            if (configArray[i].trim().equalsIgnoreCase(ACTION_BUTTON)) {
                String buttonTitle = getResource(configArray[++i].trim());
                String action = configArray[++i];
                addActionButton(layout, buttonTitle, action);
            } else
            if (configArray[i].trim().equalsIgnoreCase(TITLE)) {
                String textData = getResource(configArray[++i].trim());
                addTitle(layout, textData);
            } else
            if (configArray[i].trim().equalsIgnoreCase(PARAGRAPH)) {
                String textData = getResource(configArray[++i].trim());
                addParagraph(layout, textData);
            } else
            if (configArray[i].trim().equalsIgnoreCase(IMAGE)) {
                String imageName = configArray[++i].trim();
                addImage(layout, imageName);
            }

        }
    }

    private void handleSeparator(String[] configArray) {
        for(int i=0; i<configArray.length; i++) {
            configArray[i] = configArray[i].replace(SEP_HOLDER, SEPARATOR);
        }
    }

    private void addImage(ViewGroup layout, String imageName) {
        try {
            ImageView imageView = new ImageView(this);
            // The type is given inside the name, so getIdentifier is called with a null type. An
            // exception while building the view is printed, and the image is then left out.
            String uri = "drawable/" + imageName;
            int imageResource = getResources().getIdentifier(uri, null, getPackageName());
            imageView.setImageResource(imageResource);
            layout.addView(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTitle(ViewGroup layout, String title) {
        TextView textView = new TextView(this);
        textView.setTextSize(TEXT_SIZE_TITLES);
        textView.setText(title);
        textView.setTypeface(null, Typeface.BOLD);
        layout.addView(textView);
    }

    private void addParagraph(ViewGroup layout, String paragraph) {
        TextView textView = new TextView(this);
        textView.setTextSize(TEXT_SIZE_PARAGRAPHS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(paragraph));
        // PADDING_PARAGRAPHS is in dp and is converted to pixels for this screen; at density 2.0
        // each dp becomes 2 pixels on all four sides.
        int textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_PARAGRAPHS, getResources().getDisplayMetrics());
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);
        layout.addView(textView);
    }

    private void addLaunchButton(ViewGroup layout, String buttonTitle, final String config) {
        Button button = initButton(buttonTitle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenLauncher.launchActivity(DynamicActivity.this, config);
            }
        });
        layout.addView(button);
    }

    private void addActionButton(ViewGroup layout, String buttonTitle, String actionString) {
        // Only the displayed title has its line breaks handled; ActionFactory still receives the
        // unmodified buttonTitle.
        Button button = initButton(handleNewLines(buttonTitle));

        // ******* ACTION LISTENER ********
        button.setOnClickListener(ActionFactory.getAction(actionString, this, buttonTitle));
        // ******* ACTION LISTENER ********

        Drawable buttonDrawable = null;
        // The icon is chosen by a case-insensitive prefix of the action string: call or dial get
        // the call icon, sms gets the SMS icon, and anything else gets no icon.
        if(actionString.toLowerCase().startsWith("call") || actionString.toLowerCase().startsWith("dial") ) {
            buttonDrawable = getResources().getDrawable(R.drawable.call_icon);
        } else if(actionString.toLowerCase().startsWith("sms")) {
            buttonDrawable = getResources().getDrawable(R.drawable.sms_icon);
        }
        if(buttonDrawable==null) {
            layout.addView(button);
        } else {
            // The icon is 128 pixels at density 3.0 and proportionally smaller below that; at
            // density 2.0, 128 × 2/3 = 85.33, which truncates to 85 pixels square.
            float density = getResources().getDisplayMetrics().density / 3.0f;

            int newWidth = (int) (128 * density);
            int newHeight = (int) (128 * density);
            Drawable smallerButtonDrawable = scaleToSize(buttonDrawable, newWidth, newHeight);

            // setCompoundDrawables draws with the bounds already on the drawable, so they must be
            // set before the call.
            smallerButtonDrawable.setBounds(0, 0, newWidth, newHeight);
            button.setCompoundDrawables(smallerButtonDrawable, null, null, null);
            layout.addView(button);
        }
    }

    private String handleNewLines(String buttonTitle) {
        // Remove the new lines on screens with a density below 3
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;

        String newTitle = buttonTitle;
        // Example: at density 2.0, "Call\nHelpline" shows as "Call Helpline"; at 3.0 and above the
        // break is kept.
        if(density < 3) {
            newTitle = buttonTitle.replace('\n', ' ');
        }
        return newTitle;
    }

    private Drawable scaleToSize(Drawable dr, int w, int h) {
        // Precondition: dr must be a BitmapDrawable, or the cast throws ClassCastException.
        Bitmap bm = ((BitmapDrawable) dr).getBitmap();
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bm, w, h, true));
    }

    private Button initButton(String buttonTitle) {
        // Build the button
        Button button = new Button(this);
        button.setTextColor(Color.WHITE);
        button.setText(buttonTitle);
        button.setTextSize(TEXT_SIZE_BUTTONS);
        button.setAllCaps(false);
        // setBackground exists only from Jelly Bean (API 16), so older versions use
        // setBackgroundDrawable with the same solid background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_solid));
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.button_solid));
        }
        // 60 dp converted to pixels, for example 120 pixels at density 2.0; the width wraps the
        // title.
        int default_height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,default_height));
        return button;
    }

    private String getResource(String resourceKey) {
        try {
            String packageName = getPackageName();
            // getIdentifier returns 0 when no string resource has this name. getString(0) then
            // throws Resources.NotFoundException, which lands in the catch, so the key itself is
            // returned as literal text.
            int resId = getResources().getIdentifier(resourceKey, "string", packageName);
            resourceKey = getString(resId);
        } catch (Exception e) {
            // nothing to be done, return original string
        }
        return resourceKey;
    }

}
