// Stand-in for the host (Minecraft 1.6.4 / Forge / FML): one value of a configuration file.
package net.minecraftforge.common;

public class Property {

    private final String name;
    private String value;
    private final char type;

    Property(String name, String value, char type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    String getName() {
        return name;
    }

    char getType() {
        return type;
    }

    /** The value as written. */
    public String getString() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    /** The value as an int, or -1 when it is not one. */
    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
