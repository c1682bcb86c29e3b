/*
 * Shared colors, text sizes and dimensions; classes implement the interface to use the names
 * unqualified, as MainMenuActivity does with RED.
 */
package edu.pelrotra.www.reachout.Model;

public interface UIConstants
{
    /**
     * Colors are packed ARGB ints with alpha FF, so each is fully opaque.
     */
    int LIGHT_BLUE = 0xFFA0B7E0;
    int MEDIUM_BLUE = 0xFF315496;
    int DARK_BLUE = 0xFF011F5B;
    int GRAY = 0xFF666666;
    int GOLD = 0xFFFFCC00;
    int TEXT_COLOR_BUTTONS = 0xFFFFFFFF;
    int RED = 0xFF990000;
    int LIGHT_GRAY = 0xFFCCCCCC;

    float TEXT_SIZE_TITLES = 24.0f;
    float TEXT_SIZE_PARAGRAPHS = 16.0f;
    float TEXT_SIZE_BUTTONS = 15.0f;

    int WIDTH_BUTTONS = 60;
    int PADDING_PARAGRAPHS = 16;
}
