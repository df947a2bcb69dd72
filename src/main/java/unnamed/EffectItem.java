/*
 * A named effect row whose premium flag is fixed at construction and whose selected flag starts
 * false and is toggled by callers.
 */
package unnamed;

/** One row of the effect list. */
public class EffectItem {
    public String name;
    public boolean premium;
    public boolean selected;

    public EffectItem(String name, boolean premium) {
        this.name = name;
        this.premium = premium;
    }

    public String getName() {
        return name;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
