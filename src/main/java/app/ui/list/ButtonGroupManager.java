/*
 * Keeps a list of ButtonSets, each holding six view builders, plus three builders of its own, and
 * routes clicks and long presses from the set builders to two optional listeners. The constructor
 * fills the list with empty sets. Callers then fill every builder of each set through its setters
 * and call bindListeners, which attaches callbacks that report the set's list index. Listeners are
 * read when a click happens, not when the callbacks are attached, so they may be set or replaced
 * after binding.
 */
package app.ui.list;

import ui.grid.ViewFactory;

import java.util.ArrayList;

public class ButtonGroupManager {

    /**
     * One ButtonSet per group; the position of a set in this list is the index later passed to the
     * listener callbacks.
     */
    private ArrayList<ButtonSet> groups;

    public class ButtonSet {

        /**
         * getSecondToggle, getThirdToggle, getFifthToggle and getSixthToggle call show() on
         * the builder before returning it, so each fetch shows it again. getFirstToggle and
         * getFourthToggle return theirs untouched.
         */
        public ViewFactory.ViewBuilder toggleSecond, toggleFirst, toggleThird, toggleFourth, toggleFifth, toggleSixth;

        /**
         * Returns the builder stored by setSecondToggle, which lands in the toggleFirst field;
         * bindListeners binds that field through the standard path.
         */
        public ViewFactory.ViewBuilder getSecondToggle() {
            toggleFirst.show();
            return toggleFirst;
        }

        public ViewFactory.ViewBuilder getFirstToggle() {
            return toggleSecond;
        }

        public ViewFactory.ViewBuilder getThirdToggle() {
            toggleThird.show();
            return toggleThird;
        }

        public ViewFactory.ViewBuilder getSixthToggle() {
            toggleSixth.show();
            return toggleSixth;
        }

        public ViewFactory.ViewBuilder getFifthToggle() {
            toggleFifth.show();
            return toggleFifth;
        }

        public ViewFactory.ViewBuilder getFourthToggle() {
            return toggleFourth;
        }

        /**
         * Stores into toggleFirst, the field getSecondToggle shows and returns.
         */
        public void setSecondToggle(ViewFactory.ViewBuilder secondToggle) {
            this.toggleFirst = secondToggle;
        }

        /**
         * Stores into toggleSecond, the field getFirstToggle returns.
         */
        public void setFirstToggle(ViewFactory.ViewBuilder firstToggle) {
            this.toggleSecond = firstToggle;
        }

        public void setThirdToggle(ViewFactory.ViewBuilder thirdToggle) {
            this.toggleThird = thirdToggle;
        }

        public void setSixthToggle(ViewFactory.ViewBuilder sixthToggle) {
            this.toggleSixth = sixthToggle;
        }

        public void setFifthToggle(ViewFactory.ViewBuilder fifthToggle) {
            this.toggleFifth = fifthToggle;
        }

        public void setFourthToggle(ViewFactory.ViewBuilder fourthToggle) {
            this.toggleFourth = fourthToggle;
        }
    }

    /**
     * Public and assigned directly; resetFirstToggle and clearAllToggles call methods on it, so it
     * must be assigned before either runs.
     */
    public ViewFactory.ViewBuilder firstToggle;
    private ViewFactory.ViewBuilder thirdToggle, secondToggle;

    public interface GroupSelectionListener {
        void onItemSelected(int groupSelected);

        void onItemLongPress(int groupSelected);
    }

    public interface GroupActionListener {
        void onItemSelected(int groupSelected);

        void onItemButtonClick(int groupSelected);

        void onItemLongPress(int subItem);
    }


    private GroupSelectionListener selectionListener;
    private GroupActionListener actionListener;

    /**
     * A groupCount of zero or less leaves the list empty, so bindListeners then binds nothing.
     */
    public ButtonGroupManager(int groupCount) {

        groups = new ArrayList<>();
        // Each new set starts with all six builders null, and they must be filled before
        // bindListeners runs.
        for (int i = 0; i < groupCount; i++) {
            groups.add(new ButtonSet());
        }

    }

    public void setSelectionListener(GroupSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setActionListener(GroupActionListener actionListener) {
        this.actionListener = actionListener;
    }


    public void resetFirstToggle() {
        firstToggle.show();
    }

    /**
     * Calls hide() only on the manager's three toggles, not on the toggles inside the ButtonSets.
     * All three must be set.
     */
    public void clearAllToggles() {
        secondToggle.hide();
        thirdToggle.hide();
        firstToggle.hide();
    }

    public ArrayList<ButtonSet> getGroups() {
        return groups;
    }

    /**
     * An index outside 0..size-1 makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public ButtonSet getGroup(int index) {
        return groups.get(index);
    }

    public ViewFactory.ViewBuilder getThirdToggle() {
        thirdToggle.show();
        return thirdToggle;
    }

    public ViewFactory.ViewBuilder getSecondToggle() {
        secondToggle.show();
        return secondToggle;
    }

    public void bindListeners() {

        // Every set in the list must have all six builders non-null here, because a method is
        // called on each one. For example, with two sets, all six builders of set 0 report index 0
        // and all six of set 1 report index 1.
        for (int i = 0; i < groups.size(); i++) {

            ButtonSet buttonSet = groups.get(i);
            bindStandardToggle(i, buttonSet.toggleSecond);
            bindStandardToggle(i, buttonSet.toggleFirst);
            bindStandardToggle(i, buttonSet.toggleFourth);
            bindStandardToggle(i, buttonSet.toggleFifth);
            // toggleThird and toggleSixth go through the alternate path, where a click reaches the
            // action listener as onItemButtonClick rather than onItemSelected.
            bindAltToggle(i, buttonSet.toggleThird);
            bindAltToggle(i, buttonSet.toggleSixth);

        }

    }

    /**
     * The group index is captured as final, so each anonymous callback keeps its own set's index.
     * A click calls onItemSelected on the selection listener and then on the action listener, and
     * a long press calls onItemLongPress on both. A listener that is null is skipped.
     */
    private void bindStandardToggle(final int i, ViewFactory.ViewBuilder toggle) {

        toggle.setOnClickCallback(new ViewFactory.ViewBuilder.ClickCallback() {
            @Override
            public void onClick() {

                if (selectionListener != null) {
                    selectionListener.onItemSelected(i);
                }
                if (actionListener != null) {
                    actionListener.onItemSelected(i);
                }
            }
        });
        toggle.setOnLongClickCallback(new ViewFactory.ViewBuilder.OnToggleLongClickListener() {
            @Override
            public boolean onLongClick() {
                if (selectionListener != null) {
                    selectionListener.onItemLongPress(i);
                }
                if (actionListener != null) {
                    actionListener.onItemLongPress(i);
                }
                return false;
            }
        });

    }

    /**
     * Same as bindStandardToggle, except that a click calls onItemButtonClick on the action
     * listener; the selection listener still gets onItemSelected.
     */
    private void bindAltToggle(final int i, ViewFactory.ViewBuilder toggle) {
        toggle.setOnClickCallback(new ViewFactory.ViewBuilder.ClickCallback() {
            @Override
            public void onClick() {
                if (selectionListener != null) {
                    selectionListener.onItemSelected(i);
                }
                if (actionListener != null) {
                    actionListener.onItemButtonClick(i);
                }
            }
        });
        toggle.setOnLongClickCallback(new ViewFactory.ViewBuilder.OnToggleLongClickListener() {
            @Override
            public boolean onLongClick() {
                if (selectionListener != null) {
                    selectionListener.onItemLongPress(i);
                }
                if (actionListener != null) {
                    actionListener.onItemLongPress(i);
                }
                return false;
            }
        });
    }

    /**
     * Replaces the list as a whole, while callbacks already attached keep the indices they were
     * bound with, so bindListeners must run again for the new sets.
     */
    public void setGroups(ArrayList<ButtonSet> groups) {
        this.groups = groups;
    }

    public void setThirdToggle(ViewFactory.ViewBuilder thirdToggle) {
        this.thirdToggle = thirdToggle;
    }

    public void setSecondToggle(ViewFactory.ViewBuilder secondToggle) {
        this.secondToggle = secondToggle;
    }
}
