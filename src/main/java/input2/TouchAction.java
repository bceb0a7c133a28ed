/*
 * Five shared on-screen buttons, each made from a normal and a hint image, which
 * KeyMapping.bindDefaults binds by object identity to the up, down, left, right and fire keys.
 */
package input2;

import touch.TouchButton;

/**
 * The actions of the on-screen driving buttons; the key mapping gives each its game key.
 */
public final class TouchAction {
    public static final TouchButton accelerate = new TouchButton(
            "/touch_button_up_arrow_64_by_64.png", "/touch_button_up_arrow_hint_64_by_64.png");
    public static final TouchButton brake = new TouchButton(
            "/touch_button_down_arrow_64_by_64.png", "/touch_button_down_arrow_hint_64_by_64.png");
    public static final TouchButton left = new TouchButton(
            "/touch_button_turn_left_arrow_64_by_64.png", "/touch_button_turn_left_arrow_hint_64_by_64.png");
    public static final TouchButton right = new TouchButton(
            "/touch_button_turn_right_arrow_64_by_64.png", "/touch_button_turn_right_arrow_hint_64_by_64.png");
    /**
     * Bound to the fire key; the boost button, bound to '9', is a separate object.
     */
    public static final TouchButton special = new TouchButton(
            "/touch_button_generic_action_64_by_64.png", "/touch_button_generic_action_hint_64_by_64.png");

    /**
     * Never instantiated; only the static buttons are read.
     */
    private TouchAction() {
    }
}
