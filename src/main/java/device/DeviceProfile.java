package device;

/**
 * The input hardware of a device: its model, the names of its keyboards (the key layout names,
 * such as "qwerty" or "trout-keypad-v3") and whether it has keys at all.
 */
public final class DeviceProfile {
    public final String model;
    public final String keyboards;
    public final boolean keypad;

    public DeviceProfile(String model, String keyboards, boolean keypad) {
        this.model = model;
        this.keyboards = keyboards;
        this.keypad = keypad;
    }

    public boolean hasKeypad() {
        return this.keypad;
    }

    @Override
    public String toString() {
        return "Model: " + this.model + " Keyboards: " + this.keyboards + " Keypad: " + this.keypad;
    }
}
