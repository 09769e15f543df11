package model;

/**
 * A language shown in the pickers: its display name and its locale code (e.g. "en").
 */
public class LanguageItem {
    private final String name;
    private final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
