package input2;

/**
 * The images of the on-screen buttons (64 by 64). The alternate special and boost skins are the
 * plain button and the generic action button.
 */
public final class ButtonSkins {
    public static final ButtonSkins instance = new ButtonSkins();

    public final String accelerate = "/touch_button_up_arrow_64_by_64.png";
    public final String brake = "/touch_button_down_arrow_64_by_64.png";
    public final String left = "/touch_button_turn_left_arrow_64_by_64.png";
    public final String right = "/touch_button_turn_right_arrow_64_by_64.png";
    public final String special = "/touch_button_generic_action_64_by_64.png";
    public final String boost = "/touch_button_boost_64_by_64.png";
    public final String specialAlt = "/touch_button_64_by_64.png";
    public final String boostAlt = "/touch_button_generic_action_64_by_64.png";

    private ButtonSkins() {
    }
}
