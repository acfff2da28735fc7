/*
 * Static factory methods wrap a target view in a ViewBuilder, passing a context and integer
 * arguments to ShapeHelper, either through withType with a leading type number or through create
 * without one. The builder keeps the resulting ShapeBuilder, which exposes the container, text,
 * image, button and edit views. Every styling setter hands that same ShapeBuilder to a styler
 * helper and returns the builder, so calls can be chained. Listener setters store a callback in a
 * field and install Android click, long-click, touch or drag listeners on the child views; those
 * listeners read the field when an event fires, so a later set call replaces the callback. The
 * builder also holds mutable state: a state code, a toggle flag, a counter, a stored integer, the
 * alignment read when gradient stylers are created, and the drag origin that reset uses.
 */
package ui.grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppResources;
import app.ads.support.AppStrings;
import app.animation.PresetFactory;

/**
 * Holder for static factories only; each factory returns a new ViewBuilder and keeps no state of
 * its own.
 */
public class ViewFactory {

    /**
     * Private so the class cannot be instantiated; all access goes through the static methods.
     */
    private ViewFactory() {}

    /**
     * Uses the constructor with no type number, so the id goes to ShapeBuilder.create(typeId);
     * forViewWithIndex and forViewWithIndex_Score reach the same call.
     */
    public static ViewBuilder forView(Context context, View target, int typeId) {
        return new ViewBuilder(context, target, typeId);
    }

    /**
     * Like forView but passes two integers to create; the next three factories pass three, four
     * and five in the same way.
     */
    public static ViewBuilder forViewPair(Context context, View target, int a, int b) {
        return new ViewBuilder(context, target, a, b);
    }

    public static ViewBuilder forViewTriple(Context context, View target, int a, int b, int c) {
        return new ViewBuilder(context, target, a, b, c);
    }

    public static ViewBuilder forViewQuad(Context context, View target, int a, int b, int c, int d) {
        return new ViewBuilder(context, target, a, b, c, d);
    }

    public static ViewBuilder forViewQuint(Context context, View target, int a, int b, int c, int d, int e) {
        return new ViewBuilder(context, target, a, b, c, d, e);
    }

    /**
     * Takes the withType path with type 0, unlike forView, which calls create with the same single
     * argument.
     */
    public static ViewBuilder forViewAt0(Context context, View target, int typeId) {
        return new ViewBuilder(context,0, target, typeId);
    }

    /**
     * Callers pass a view id (a group whose first texts and image the builder then uses).
     */
    public static ViewBuilder forViewWithIndex(Context context, View target, int id) {
        // Same constructor and call as forView: create(id) with no type number.
        return new ViewBuilder(context, target, id);
    }

    /**
     * The named factories below take view ids: a group, then the text, button or image inside it.
     */
    public static ViewBuilder forGroup(Context context, View target, int groupId) {
        // Type 2 through withType; forContainer, forViewWithMain and forViewType2 build exactly
        // the same thing.
        return new ViewBuilder(context, 2, target, groupId);
    }

    public static ViewBuilder forContainer(Context context, View target, int groupId) {
        return new ViewBuilder(context, 2, target, groupId);
    }

    public static ViewBuilder forViewWithMain(Context context, View target, int groupId) {
        return new ViewBuilder(context, 2, target, groupId);
    }

    public static ViewBuilder forViewWithIndex_Score(Context context, View target, int groupId) {
        return new ViewBuilder(context, target, groupId);
    }

    /**
     * Type 1 with one id, identical to forViewType1; the two-id overload below uses type 5
     * instead.
     */
    public static ViewBuilder forText(Context context, View target, int textId) {
        return new ViewBuilder(context, 1, target, textId);
    }

    /**
     * Type 5 with two ids; forLabel and forViewType5 make the same call.
     */
    public static ViewBuilder forText(Context context, View target, int groupId, int textId) {
        return new ViewBuilder(context, 5, target, groupId, textId);
    }

    /**
     * Type 4 with two ints, the same call forViewType4 makes with its typeId and flags.
     */
    public static ViewBuilder forButton(Context context, View target, int groupId, int buttonId) {
        return new ViewBuilder(context, 4, target, groupId, buttonId);
    }

    /**
     * Has no type number, so the two ids go to create(groupId, childId), not to withType as in
     * forText or forLabel.
     */
    public static ViewBuilder forHorizontalPair(Context context, View target, int groupId, int childId) {
        return new ViewBuilder(context, target, groupId, childId);
    }

    /**
     * Type 7 with three ints; forTextButton and forViewType7 use the same type and argument count.
     */
    public static ViewBuilder forHorizontalTriple(Context context, View target, int groupId, int textId, int buttonId) {
        return new ViewBuilder(context, 7, target, groupId, textId, buttonId);
    }

    public static ViewBuilder forTextButton(Context context, View target, int groupId, int textId, int buttonId) {
        return new ViewBuilder(context, 7, target, groupId, textId, buttonId);
    }

    public static ViewBuilder forLabel(Context context, View target, int groupId, int textId) {
        return new ViewBuilder(context, 5, target, groupId, textId);
    }

    /**
     * Type 6 with two ids, the same as forViewType6.
     */
    public static ViewBuilder forImage(Context context, View target, int groupId, int imageId) {
        return new ViewBuilder(context, 6, target, groupId, imageId);
    }

    /**
     * Type 8 with four ints, the same path as forViewType8.
     */
    public static ViewBuilder forButtonSlot(Context context, View target, int visibleId, int groupId, int textId, int buttonId) {
        return new ViewBuilder(context, 8, target, visibleId, groupId, textId, buttonId);
    }

    /**
     * Type 10 with a single id.
     */
    public static ViewBuilder forViewType10(Context context, View target, int typeId) {
        return new ViewBuilder(context,10, target, typeId);
    }

    public static ViewBuilder forViewType2(Context context, View target, int typeId) {
        return new ViewBuilder(context,2, target, typeId);
    }

    public static ViewBuilder forViewType4(Context context, View target, int typeId, int flags) {
        return new ViewBuilder(context, 4,target, typeId, flags);
    }

    /**
     * Inserts a literal 0 as the third value, so withType receives (margin, w, 0, h); for example
     * margin 4, w 100, h 50 becomes (4, 100, 0, 50).
     */
    public static ViewBuilder forViewType9(Context context, View target, int margin, int w, int h) {
        return new ViewBuilder(context, 9,target, margin, w, 0, h);
    }

    public static ViewBuilder forViewType8(Context context, View target, int a, int w, int h, int color) {
        return new ViewBuilder(context, 8,target, a, w, h, color);
    }

    public static ViewBuilder forViewType6(Context context, View target, int a, int b) {
        return new ViewBuilder(context, 6,target, a, b);
    }

    public static ViewBuilder forViewType5(Context context, View target, int a, int b) {
        return new ViewBuilder(context, 5,target, a, b);
    }

    public static ViewBuilder forViewType7(Context context, View target, int w, int h, int r) {
        return new ViewBuilder(context, 7, target, w, h, r);
    }

    /**
     * Type 11 with three ints, passed in the order stroke, fill, radiusFlags.
     */
    public static ViewBuilder forViewType11(Context context, View target, int stroke, int fill, int radiusFlags) {
        return new ViewBuilder(context, 11,target, stroke, fill, radiusFlags);
    }

    /**
     * Type 3 with a single id.
     */
    public static ViewBuilder forViewType3(Context context, View target, int typeId) {
        return new ViewBuilder(context, 3,target, typeId);
    }

    public static ViewBuilder forViewType1(Context context, View target, int typeId) {
        return new ViewBuilder(context, 1,target, typeId);
    }

    /**
     * Chainable wrapper around one ShapeBuilder: setters style or wire its child views and return
     * this. It also keeps small pieces of local state that touch and hold callbacks read when they
     * fire.
     */
    public static class ViewBuilder {

        private Context context;
        /**
         * Created once in the constructor and never replaced; every getter, styler helper and
         * listener setter works through it.
         */
        private ShapeHelper.ShapeBuilder styler;

        /**
         * Each listener field is read inside the Android listeners at event time, so replacing a
         * field alone redirects events already bound to it.
         */
        private ClickCallback clickListener;
        private OnToggleLongClickListener longClickListener;
        private DragListener dragListener;
        private MoveListener moveListener;


        /**
         * Receives 8 when the image is clicked and 9 when the button is clicked. Any other codes
         * come from DragSession.drag.
         */
        public interface DragListener {
            void onDrag2(int action);
        }

        /**
         * Reached through the click-index bindings, which replace the plain click bindings on the
         * same views.
         */
        private ClickIndexListener clickIndexListener;
        private HoldListener holdListener;
        private CountListener touchCountListener;
        private BoundsListener boundsListener;
        private TouchIndexListener touchIndexListener;




        /**
         * Changed only by toggle and setEnabled; reset does not touch it.
         */
        private boolean toggled = false;
        /**
         * 0 means an explicit alignValue is used and 1 means align to end. Both values are only
         * read when a GradientStyler is created.
         */
        private int alignMode = 0;
        private int alignValue = 0;

        /**
         * Package-private and unchecked; the named helpers use only 0, 1, 5, 8 and 9, but setState
         * accepts any int.
         */
        int state = 0;

        /**
         * Origin of the text view, captured on the first ACTION_DOWN.
         * reset() moves the view back to it.
         */
        float originX = 0;
        float originY = 0;
        /**
         * Starts false, so the origin is set from the first ACTION_DOWN only. Later presses keep
         * the first position as the home that reset returns to.
         */
        private boolean originCaptured = false;

        /**
         * View position minus raw finger position at ACTION_DOWN. Adding it to later raw positions
         * keeps the finger on the same point of the view; for example, view x 100 and rawX 130
         * give -30, so a move to rawX 180 places the view at 150.
         */
        float dragOffsetX = 0;
        float dragOffsetY = 0;

        /**
         * Read by both getPosition and getHeightValue, and written only by setHeightValue.
         */
        private int heightValue = 0;

        /**
         * Null until setDragListener runs; setHighlight and isAnimating check for that before use.
         */
        DragHelper.DragSession animator;

        /**
         * Package-private count that reset sets back to 0.
         */
        int counter = 0;


        public void incrementCounter() { counter++; }

        public int getCounter() { return counter; }

        public void setCounter(int value) { this.counter = value; }

        /**
         * Single-method callback with no arguments, shared by the click setters and their aliases.
         */
        public interface ClickCallback {
            void onClick();
        }

        /**
         * Adds no methods, so a Callback can be passed anywhere a ClickCallback is expected.
         */
        public interface Callback extends ClickCallback {
        }

        /**
         * Java picks the constructor by parameter order. Those with an int between Context and
         * View call withType with that type first; those with View right after Context call
         * create.
         */
        private ViewBuilder(Context context, int type, View tv) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .withType(type);
        }

        /**
         * The type-based constructors differ only in how many extra ints they forward to withType,
         * from one to four.
         */
        private ViewBuilder(Context context, int type, View tv, int prm1) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .withType(type, prm1);
        }

        private ViewBuilder(Context context, int type, View tv, int prm1, int prm2) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .withType(type, prm1, prm2);
        }

        private ViewBuilder(Context context, int type,  View tv, int prm1, int prm2, int prm3) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .withType(type, prm1, prm2, prm3);
        }

        private ViewBuilder(Context context, int type, View tv, int prm1, int prm2, int prm3, int prm4) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .withType(type, prm1, prm2, prm3, prm4);
        }


        /**
         * The constructors without a type forward one to five ints to create, in the order they
         * were given.
         */
        private ViewBuilder(Context context, View tv, int typeId) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .create(typeId);
        }

        private ViewBuilder(Context context,  View tv, int prm1, int prm2) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .create(prm1, prm2);
        }

        private ViewBuilder(Context context, View tv, int prm1, int prm2, int prm3) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .create(prm1, prm2, prm3);
        }

        private ViewBuilder(Context context, View tv, int prm1, int prm2, int prm3, int prm4) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .create(prm1, prm2, prm3, prm4);
        }

        private ViewBuilder(Context context, View tv, int prm1, int prm2, int prm3, int prm4, int prm5) {
            this.context = context;

            this.styler = ShapeHelper.of(context, tv)
                    .create(prm1, prm2, prm3, prm4, prm5);
        }


        /**
         * Binding is repeated for container, image, text and button. A tap on any of them reaches
         * the same ClickCallback.
         */
        private void bindClick(View v) {
            // Replaces any click listener already on the view, including one installed by
            // setClickIndexListener or setDragListener. The lambda checks clickListener at tap
            // time, so clearing the field silences the view.
            v.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            });
        }

        private void bindLongClick(View v) {
            // With no listener the press is reported to Android as not handled; otherwise the
            // callback's boolean is returned as the handled flag.
            v.setOnLongClickListener(view -> {
                if (longClickListener != null) {
                    return longClickListener.onLongClick();
                }
                return false;
            });
        }

        /**
         * Views the ShapeBuilder lacks are skipped, so a builder with only a text view binds only
         * that view.
         */
        public ViewBuilder setClickListener(ClickCallback listener) {
            this.clickListener = listener;

            if (styler.getContainer() != null) {
                bindClick(styler.getContainer());
            }

            if (styler.getImageView() != null) {
                bindClick(styler.getImageView());
            }

            if (styler.getTextView() != null) {
                bindClick(styler.getTextView());
            }

            if (styler.getButton() != null) {
                bindClick(styler.getButton());
            }

            return this;
        }

        /**
         * Each view reports a fixed index: 0 for the container, 1 for text, 2 for the image and 3
         * for the button. Whichever of this or setClickListener runs last owns the click listeners
         * on those views.
         */
        public ViewBuilder setClickIndexListener(ClickIndexListener listener) {
            this.clickIndexListener = listener;

            if (styler.getContainer() != null) {
                styler.getContainer().setOnClickListener(v -> {
                    if (clickIndexListener != null) {
                        clickIndexListener.onClickIndex(0);
                    }
                });
            }

            if (styler.getTextView() != null) {
                styler.getTextView().setOnClickListener(v -> {
                    if (clickIndexListener != null) {
                        clickIndexListener.onClickIndex(1);
                    }
                });
            }

            if (styler.getImageView() != null) {
                styler.getImageView().setOnClickListener(v -> {
                    if (clickIndexListener != null) {
                        clickIndexListener.onClickIndex(2);
                    }
                });
            }

            if (styler.getButton() != null) {
                styler.getButton().setOnClickListener(v -> {
                    if (clickIndexListener != null) {
                        clickIndexListener.onClickIndex(3);
                    }
                });
            }

            return this;
        }

        /**
         * Binds the same stored callback on every child view that exists, in the same way as
         * setClickListener.
         */
        public ViewBuilder setLongClickListenerOn(OnToggleLongClickListener listener) {
            this.longClickListener = listener;

            if (styler.getContainer() != null) {
                bindLongClick(styler.getContainer());
            }

            if (styler.getImageView() != null) {
                bindLongClick(styler.getImageView());
            }

            if (styler.getTextView() != null) {
                bindLongClick(styler.getTextView());
            }

            if (styler.getButton() != null) {
                bindLongClick(styler.getButton());
            }

            return this;
        }

        /**
         * There are no null checks here, so the text, image and button views must all exist. The
         * string from AppStrings is fetched once and reused for every start and drag call this
         * binding makes.
         */
        public ViewBuilder setDragListener(int id, DragListener listener) {
            this.dragListener = listener;

            String what = AppStrings.get().text(7);

            // Replaces any earlier drag session; isAnimating and setHighlight use the newest one.
            animator = DragHelper.attach(context, id, styler);

            // Returns false so the touch is not consumed and the text view still handles it in the
            // normal way, for example as a click.
            styler.getTextView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    int action = event.getAction();

                    if (action == MotionEvent.ACTION_DOWN) {
                        animator.start(what,view, id);
                    }

                    return false;
                }
            });

            // The whole drop handling, including the return value Android reads, is done by the
            // drag session, which also receives dragListener.
            styler.getImageView().setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {

                    return animator.drag(view, event, what, id, styler, dragListener);

                }
            });

            // Overrides any click binding on the image from the click setters, so image taps
            // report 8 to the drag listener instead.
            styler.getImageView().setOnClickListener(v -> {
                if (dragListener != null) {
                    dragListener.onDrag2(8);
                }
            });

            // Likewise overrides the button's click binding and reports 9.
            styler.getButton().setOnClickListener(v -> {
                if (dragListener != null) {
                    dragListener.onDrag2(9);
                }
            });

            return this;
        }

        /**
         * Replaces whatever touch listener the text view had. setTouchBoundsListener,
         * setCountListener, setDragListener and setTouchIndexListener all write the same slot, so
         * the last call wins.
         */
        public ViewBuilder setMoveListener(MoveListener listener) {
            this.moveListener = listener;

            styler.getTextView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    int action = event.getAction();

                    if (action == MotionEvent.ACTION_DOWN) {

                        // The origin is captured once, on the first down. Until then reset()
                        // skips the move.
                        if (!originCaptured) {
                            originX = view.getX();
                            originY = view.getY();
                            originCaptured = true;
                        }

                        // Recomputed on every press so a second drag starts from where the view
                        // now sits, not from the origin.
                        dragOffsetX = view.getX() - event.getRawX();
                        dragOffsetY = view.getY() - event.getRawY();

                        if (moveListener != null) {
                            // Codes sent to MoveListener here are 0 on press and 1 on release;
                            // moves themselves are not reported.
                            moveListener.onMove(0);
                        }

                    } else if (action == MotionEvent.ACTION_UP) {
                        if (moveListener != null) {
                            moveListener.onMove(1);
                        }

                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Duration 0 makes the view jump to the finger at once instead of easing
                        // behind it.
                        view.animate()
                                .x(event.getRawX() + dragOffsetX)
                                .y(event.getRawY() + dragOffsetY)
                                .setDuration(0)
                                .start();
                    }

                    // Consuming every event means the text view's own click and long-click
                    // handling no longer runs once this listener is set.
                    return true;
                }
            });

            return this;
        }

        /**
         * Same dragging as setMoveListener, but each move also checks whether the text view would
         * lie wholly inside the image or the button. The image and button must both exist, since
         * they are read without null checks.
         */
        public ViewBuilder setTouchBoundsListener(MoveListener listener) {
            this.moveListener = listener;

            styler.getTextView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    int action = event.getAction();

                    if (action == MotionEvent.ACTION_DOWN) {

                        if (!originCaptured) {
                            originX = view.getX();
                            originY = view.getY();
                            originCaptured = true;
                        }

                        dragOffsetX = view.getX() - event.getRawX();
                        dragOffsetY = view.getY() - event.getRawY();

                        if (moveListener != null) {
                            moveListener.onMove(0);
                        }

                    } else if (action == MotionEvent.ACTION_MOVE) {

                        // Target top-left for this move. With image x 0, width 200 and text width
                        // 50, code 2 is sent only while newX is between 0 and 150, and the same
                        // rule applies vertically with the heights.
                        float newX = event.getRawX() + dragOffsetX;
                        float newY = event.getRawY() + dragOffsetY;

                        // The bounds checks below use newX and newY rather than reading the view
                        // back, so they match where the view is being placed.
                        view.animate()
                                .x(newX)
                                .y(newY)
                                .setDuration(0)
                                .start();

                        // check image bounds
                        if (newX >= styler.getImageView().getX() && newX <= styler.getImageView().getX() + styler.getImageView().getWidth() - view.getWidth()) {
                            // Code 2 can fire on every move event while inside, and codes 2 and 3
                            // can both fire in one event if the image and button overlap.
                            if (newY >= styler.getImageView().getY() && newY <= styler.getImageView().getY() + styler.getImageView().getHeight() - view.getHeight()) {
                                if (moveListener != null) {
                                    moveListener.onMove(2);
                                }
                            }
                        }

                        // check button bounds
                        if (newX >= styler.getButton().getX() && newX <= styler.getButton().getX() + styler.getButton().getWidth() - view.getWidth()) {
                            // Same containment test against the button; a match reports code 3.
                            if (newY >= styler.getButton().getY() && newY <= styler.getButton().getY() + styler.getButton().getHeight() - view.getHeight()) {
                                if (moveListener != null) {
                                    moveListener.onMove(3);
                                }
                            }
                        }

                    } else if (action == MotionEvent.ACTION_UP) {
                        if (moveListener != null) {
                            moveListener.onMove(1);
                        }
                    }

                    // All events are consumed, as in setMoveListener.
                    return true;
                }
            });

            return this;
        }

        /**
         * Plays the preset on the button and reports completion as onHold(0). The three hold
         * setters share holdListener, so a preset started earlier reports to whichever listener
         * was set last.
         */
        public ViewBuilder setHoldListenerOnButton(
                PresetFactory.PresetBuilder preset,
                HoldListener listener
        ) {
            this.holdListener = listener;
            preset.playOnView(context, styler.getButton(), new PresetFactory.PresetBuilder.PresetDoneListener() {
                @Override
                public void onPresetDone() {
                    if (holdListener != null) {
                        holdListener.onHold(0);
                    }
                }
            });
            return this;
        }

        public ViewBuilder setHoldListenerOnText(
                PresetFactory.PresetBuilder preset,
                HoldListener listener
        ) {
            this.holdListener = listener;
            // Same as the button version, but the preset plays on the text view.
            preset.playOnView(context, styler.getTextView(), new PresetFactory.PresetBuilder.PresetDoneListener() {
                @Override
                public void onPresetDone() {
                    if (holdListener != null) {
                        holdListener.onHold(0);
                    }
                }
            });
            return this;
        }

        public ViewBuilder setHoldListenerOnView(
                PresetFactory.PresetBuilder preset,
                HoldListener listener
        ) {
            this.holdListener = listener;
            // Hands the whole builder, not a single view, to playOnItem.
            preset.playOnItem(context, this, new PresetFactory.PresetBuilder.PresetDoneListener() {
                @Override
                public void onPresetDone() {
                    if (holdListener != null) {
                        holdListener.onHold(0);
                    }
                }
            });
            return this;
        }

        /**
         * The flag goes to CountTouchListener unchanged, and each count it produces is forwarded.
         * The text view must exist, and this replaces its touch listener.
         */
        public ViewBuilder setCountListener(boolean flag, CountListener listener) {
            this.touchCountListener = listener;

            styler.getTextView().setOnTouchListener(new CountTouch.CountTouchListener(context, flag) {
                @Override
                public void onCount(int count) {
                    if (touchCountListener != null) {
                        touchCountListener.onCount(count);
                    }
                }
            });

            return this;
        }

        /**
         * The container is used without a null check, so it must exist; the other views are
         * optional. The second argument names the source view with the same 0 to 3 numbering as
         * setClickIndexListener.
         */
        public ViewBuilder setTouchIndexListener(TouchIndexListener listener) {
            this.touchIndexListener = listener;

            styler.getContainer().setOnTouchListener(new IndexTouch.IndexTouchListener(context) {
                @Override
                public void onIndex(int index) {
                    if (touchIndexListener != null) {
                        touchIndexListener.onTouchIndex(index, 0);
                    }
                }
            });

            if (styler.getTextView() != null) {
                styler.getTextView().setOnTouchListener(new IndexTouch.IndexTouchListener(context) {
                    @Override
                    public void onIndex(int index) {
                        if (touchIndexListener != null) {
                            touchIndexListener.onTouchIndex(index, 1);
                        }
                    }
                });
            }

            if (styler.getImageView() != null) {
                styler.getImageView().setOnTouchListener(new IndexTouch.IndexTouchListener(context) {
                    @Override
                    public void onIndex(int index) {
                        if (touchIndexListener != null) {
                            touchIndexListener.onTouchIndex(index, 2);
                        }
                    }
                });
            }

            if (styler.getButton() != null) {
                styler.getButton().setOnTouchListener(new IndexTouch.IndexTouchListener(context) {
                    @Override
                    public void onIndex(int index) {
                        if (touchIndexListener != null) {
                            touchIndexListener.onTouchIndex(index, 3);
                        }
                    }
                });
            }

            return this;
        }

        /**
         * Does nothing before setDragListener has created a drag session.
         */
        public ViewBuilder setHighlight(boolean enabled) {
            if (animator != null) {
                animator.setHighlight(enabled);
            }
            return this;
        }

        /**
         * Clears counter and state and removes highlight. It moves the text view back to its
         * captured origin only when one was recorded by a first touch.
         * It then plays the item preset. Toggled state is left unchanged.
         */
        public ViewBuilder reset() {
            counter = 0;
            state = 0;
            setHighlight(false);

            // Without this guard a reset before any touch would move the text view to the default
            // origin of 0, 0.
            if (originCaptured) {
                if (styler.getTextView() != null) {
                    styler.getTextView().animate()
                            .x(originX)
                            .y(originY)
                            .setDuration(0)
                            .start();
                }
            }

            // Runs after the position and state changes, so the preset sees the builder already
            // reset.
            PresetFactory.create().playItem(context, this);

            return this;
        }

        /**
         * The image must exist. This replaces its touch listener, including one set by
         * setTouchIndexListener.
         */
        public ViewBuilder setBoundsListener(BoundsListener listener) {
            this.boundsListener = listener;

            styler.getImageView().setOnTouchListener(new BoundsTouch.BoundsTouchListener(context) {
                @Override
                public void onBounds(int left, int top, int right, int bottom) {
                    if (boundsListener != null) {
                        boundsListener.onBoundsChanged(left, top, right, bottom);
                    }
                }
            });

            return this;
        }

        /**
         * Fixed setters for the state codes that cycleState and setStateBased understand.
         */
        public ViewBuilder setStateZero() { state = 0; return this; }
        public ViewBuilder setStateOne() { state = 1; return this; }
        public ViewBuilder setStateFive() { state = 5; return this; }
        public ViewBuilder setStateNine() { state = 9; return this; }
        public ViewBuilder setStateEight() { state = 8; return this; }

        /**
         * Pairs 0 with 8 and 1 with 9, while 5 goes to 0; any other value stays as it is. For
         * example, starting at 5 gives 0, then 8, then 0.
         */
        public ViewBuilder cycleState() {
            if (state == 0) {
                state = 8;
            } else if (state == 8) {
                state = 0;
            } else if (state == 1) {
                state = 9;
            } else if (state == 9) {
                state = 1;
            } else if (state == 5) {
                state = 0;
            }
            return this;
        }

        public int getState() { return state; }
        public boolean isStateZero() { return state == 0; }
        public boolean isStateOne() { return state == 1; }
        public boolean isStateFive() { return state == 5; }
        public boolean isStateNine() { return state == 9; }
        public boolean isStateEight() { return state == 8; }

        // Values a..e belong to states 0, 1, 5, 8 and 9 in that order.
        public ViewBuilder setStateBased(int mode, int a, int b, int c, int d, int e) {

            // Chooses the action by mode and the argument by state. With state 8 and mode 1, only
            // setIconTint(d) runs; a mode outside 0 to 3 or a state outside the five known codes
            // changes nothing.
            if (mode == 0) {
                if (isStateZero()) setRotation(a);
                else if (isStateOne()) setRotation(b);
                else if (isStateEight()) setRotation(d);
                else if (isStateNine()) setRotation(e);
                else if (isStateFive()) setRotation(c);

            } else if (mode == 1) {
                if (isStateZero()) setIconTint(a);
                else if (isStateOne()) setIconTint(b);
                else if (isStateEight()) setIconTint(d);
                else if (isStateNine()) setIconTint(e);
                else if (isStateFive()) setIconTint(c);

            } else if (mode == 2) {
                if (isStateZero()) setTextColorRes(a);
                else if (isStateOne()) setTextColorRes(b);
                else if (isStateEight()) setTextColorRes(d);
                else if (isStateNine()) setTextColorRes(e);
                else if (isStateFive()) setTextColorRes(c);

            } else if (mode == 3) {
                if (isStateZero()) setImageRes(a);
                else if (isStateOne()) setImageRes(b);
                else if (isStateEight()) setImageRes(d);
                else if (isStateNine()) setImageRes(e);
                else if (isStateFive()) setImageRes(c);
            }

            return this;
        }

        /**
         * Any exception, such as the one thrown when there is no button, gives an empty string
         * instead.
         */
        public String getText2() {
            try {
                return getButton().getText().toString();
            } catch (Exception ignored) {
                return "";
            }
        }

        /**
         * Same fallback for the text view: an empty string when the text cannot be read.
         */
        public String getTextValue() {
            try {
                return getTextView().getText().toString();
            } catch (Exception ignored) {
                return "";
            }
        }

        /**
         * Pass-through getters that may return null for views this ShapeBuilder lacks, which is
         * why the click setters check each one.
         */
        public ImageView getImageView() { return styler.getImageView(); }
        public EditText getEditText() { return styler.getEditText(); }
        public Button getButton() { return styler.getButton(); }
        public TextView getTextView() { return styler.getTextView(); }
        public ViewGroup getContainer() { return styler.getContainer(); }

        /**
         * The no-argument form goes through TextStyler, while the boolean form makes the same call
         * as setBoldFlag.
         */
        public ViewBuilder setBold() { TextStyler.of(styler).setBold(); return this; }

        public ViewBuilder setBold(boolean bold) { EffectStyler.of(styler).setBoldFlag(bold); return this; }

        /**
         * Aliases that forward unchanged to setClickListener and setLongClickListenerOn.
         */
        public ViewBuilder setOnClickCallback(ClickCallback listener) { return setClickListener(listener); }

        public ViewBuilder setOnLongClickCallback(OnToggleLongClickListener listener) { return setLongClickListenerOn(listener); }

        /**
         * Puts a drawable on the button (its image when the slot is an image).
         */
        public ViewBuilder setButtonImage(int res) { ElementStyler.of(styler).setIcon(res); return this; }

        /**
         * Makes the same setIcon call as setButtonImage.
         */
        public ViewBuilder setTagRes(int res) { ElementStyler.of(styler).setIcon(res); return this; }

        /**
         * Moves the shape from the group onto the button itself.
         */
        public ViewBuilder prepareButton() { styler.useButtonForShape(); return this; }

        /**
         * Draws the shape now, with the alignment set so far.
         */
        public ViewBuilder useShape() { GradientStyler.of(styler, alignMode, alignValue); return this; }

        /**
         * Two-stop gradient from top to bottom, built through setGradient with the current
         * alignment.
         */
        public ViewBuilder setGradientColors(int startColor, int endColor) {
            return setGradient(GradientDrawable.Orientation.TOP_BOTTOM, startColor, endColor);
        }

        /**
         * Fill colour of the shape and colour of the text.
         */
        public ViewBuilder setColors(int fillColor, int textColor) {
            // The shape colour goes through a GradientStyler that uses the current alignment; the
            // text colour is set afterwards.
            setShapeColor(fillColor);
            return setTextColor(textColor);
        }

        /**
         * Back to the plain look: no shape, no press scaling, no alignment.
         */
        public ViewBuilder applyDefaultStyle() {
            alignMode = 0;
            alignValue = 0;
            return clearStyle();
        }

        /**
         * The position stored with setHeightValue.
         */
        public int getPosition() { return heightValue; }
        /**
         * The ElementStyler call takes the values in the order h, b, v, l, r, so the first three
         * parameters are reordered before the call.
         */
        public ViewBuilder setPadding(int v, int h, int b, int l, int r) { ElementStyler.of(styler).setBounds(h, b, v, l, r); return this;
        }
        /**
         * Same call as setPadding with the last two values fixed at 0.
         */
        public ViewBuilder setMargins(int v, int h, int b) { ElementStyler.of(styler).setBounds(h, b,v,0 ,0); return this;
        }

        public ViewBuilder setSize(int width, int height) { ElementStyler.of(styler).setSize(width, height); return this;
        }

        public ViewBuilder setTextTypeface(Typeface typeface) { EffectStyler.of(styler).setTextTypeface(typeface); return this;
        }

        public ViewBuilder setTypeface(Typeface typeface) { FillStyler.of(styler).setTypeface(typeface); return this;
        }

        /**
         * Ids 1 to 4 select one of four icons. Any other id leaves iconId at 0, which is still
         * passed to the resolver and then to setIcon.
         */
        public ViewBuilder setIcon(int id) {
            int iconId = 0;
            if (id == 1) {
                iconId = AppResources.ShapeResolverIds.PLUS;
            } else if (id == 2) {
                iconId = AppResources.ShapeResolverIds.SETTINGS;
            } else if (id == 3) {
                iconId = AppResources.ShapeResolverIds.CHAT;
            } else if (id == 4) {
                iconId = AppResources.ShapeResolverIds.CONTACT;
            }

            ElementStyler.of(styler).setIcon(ColorResolver.of(context).resolve(iconId));
            return this;
        }

        public ViewBuilder setTextStyle(int desiredSizeId) {
            ElementStyler.of(styler).setTextStyle(desiredSizeId);
            return this;
        }
        /**
         * Press scale 0.9; setPressScale2 and setPressScale95Res both use 0.95 and are otherwise
         * the same.
         */
        public ViewBuilder setPressScale(int id) { ElementStyler.of(styler).setPressScale(0.9f, id); return this;
        }
        public ViewBuilder setPressScale2(int id) { ElementStyler.of(styler).setPressScale(0.95f, id); return this;
        }

        public ViewBuilder setPressScale95Res(int id) { ElementStyler.of(styler).setPressScale(0.95f, id); return this;
        }
        public ViewBuilder setTextStyleName(String fontName) { TextStyler.of(styler).setTextStyleName(fontName); return this;
        }
        public ViewBuilder setTextFont(String fontName) { TextStyler.of(styler).setTextFont(fontName); return this;
        }
        public ViewBuilder setTextStyleRes(int id) { ElementStyler.of(styler).setTextStyleRes(id); return this;
        }
        public ViewBuilder setTextAlphaRes(int id) { ElementStyler.of(styler).setTextAlphaRes(id); return this;
        }
        public ViewBuilder setTextSpacing(int id) { TextStyler.of(styler).setTextSpacing(id); return this;
        }

        public ViewBuilder setBackgroundDrawable(Drawable drawable) { TextStyler.of(styler).setBackgroundDrawable(drawable); return this;
        }
        public ViewBuilder setTextSizeRes(int id) { TextStyler.of(styler).setTextSizeRes(id); return this;
        }
        public ViewBuilder setTextSizeFloat(int id, double floatVal) { TextStyler.of(styler).setTextSizeFloat(id, floatVal); return this;
        }
        public ViewBuilder setHint(String hint) { TextStyler.of(styler).setHint(hint); return this;
        }

        public ViewBuilder setTextColorRes(int id) { TextStyler.of(styler).setTextColorRes(id); return this;
        }

        public ViewBuilder setTextWithColor(String text, int id) { TextStyler.of(styler).setTextWithColor(text, id); return this;
        }

        public ViewBuilder setTextLabel(String text) { FillStyler.of(styler).setTextLabel(text); return this;
        }

        public ViewBuilder setTextColor(int id) { ElementStyler.of(styler).setTextColor(id); return this;
        }

        public ViewBuilder setTextFloat(double floatVal) { ElementStyler.of(styler).setTextFloat(context, floatVal); return this;
        }

        public ViewBuilder setTextGravity(int gravity) { ElementStyler.of(styler).setTextGravity(gravity); return this;
        }

        public ViewBuilder setTextPadding(int id) { ElementStyler.of(styler).setTextPadding(id); return this;
        }

        /**
         * Also uses 0.9 but through setScaleOnPress, which takes the id first and the factor
         * second.
         */
        public ViewBuilder setScaleOnPress(int id) { ElementStyler.of(styler).setScaleOnPress(id, 0.9f); return this;
        }
        public ViewBuilder setOpacity(int opacity) { EffectStyler.of(styler).setOpacity(opacity); return this;
        }

        public ViewBuilder setElevation(int dp) { FillStyler.of(styler).setElevation(dp); return this;
        }
        public ViewBuilder setImageRes(int id) { EffectStyler.of(styler).setImageRes(id); return this;
        }
        /**
         * The id is resolved through ColorResolver before it is used as the shadow size.
         */
        public ViewBuilder setShadowSize(int id) { EffectStyler.of(styler).setShadowSize(ColorResolver.of(context).resolve(id)); return this;
        }
        public ViewBuilder setItalic(boolean italic) { EffectStyler.of(styler).setItalic(italic); return this;
        }
        public ViewBuilder setBoldFlag(boolean bold) { EffectStyler.of(styler).setBoldFlag(bold); return this;
        }

        /**
         * Scales by 0.9 at once; scaleUp uses 0.95.
         */
        public ViewBuilder scaleDown() { ElementStyler.of(styler).scale(0.9f); return this;
        }

        public ViewBuilder scaleUp() { ElementStyler.of(styler).scale(0.95f); return this;
        }

        public ViewBuilder setLabelText(String text) { LabelStyler.of(styler).setLabelText(text); return this;
        }
        public ViewBuilder setLabelRes(int id) { LabelStyler.of(styler).setLabelRes(id); return this;
        }

        public ViewBuilder setIconTint(int iconId) { FillStyler.of(styler).setIconTint(iconId); return this;
        }

        /**
         * Also switches back to mode 0. Only GradientStyler calls made after this see the new
         * value.
         */
        public ViewBuilder setAlignValue(int value) {
            this.alignMode = 0;
            this.alignValue = value;
            return this;
        }

        /**
         * Stores the value resolved from the tag, not the tag itself.
         */
        public ViewBuilder setAlignByResource(int tag) {
            this.alignMode = 0;
            this.alignValue = ColorResolver.of(context).resolve(tag);
            return this;
        }

        /**
         * Leaves alignValue as it is, so a later setAlignValue or setAlignByResource switches back
         * to mode 0 with a new value.
         */
        public ViewBuilder setAlignToEnd() {
            this.alignMode = 1;
            return this;
        }

        /**
         * Uses one radius for the first three corner arguments and puts the colour fourth.
         */
        private ViewBuilder setCornerRadiusWithColor(int radius, int color) {
            FillStyler.of(styler).setCorners(radius, radius, radius, color); return this;
        }

        /**
         * Same as setCornerRadiusWithColor with the colour fixed at Color.BLACK.
         */
        private ViewBuilder setCornerRadius(int radius) {
            FillStyler.of(styler).setCorners(radius, radius, radius, Color.BLACK); return this; }

        /**
         * Passes the resource id constant directly as the radius, without DimenResolver, then sets
         * elevation 120; the bottom and left variants use 110 and 105.
         */
        public ViewBuilder setPositionTop() {
            setCornerRadius(AppResources.ShapeResolverIds.PLUS);
            setElevation(120);
            return this;
        }

        public ViewBuilder setPositionBottom() {
            setCornerRadius(AppResources.ShapeResolverIds.PLUS);
            setElevation(110);
            return this;
        }

        public ViewBuilder setPositionLeft() {
            setCornerRadius(AppResources.ShapeResolverIds.PAGER);
            setElevation(105);
            return this;
        }

        public ViewBuilder setText(String text) { FillStyler.of(styler).setText(text); return this;
        }

        public ViewBuilder setTagPair(String key, String value) { FillStyler.of(styler).setTagPair(key, value); return this;
        }

        /**
         * Same field that getPosition returns.
         */
        public int getHeightValue() { return heightValue; }

        public void setHeightValue(int value) { this.heightValue = value; }

        public ViewBuilder setLabel(String label) { EffectStyler.of(styler).setLabel(label); return this;
        }

        /**
         * Resolves the tag to a dimension first; the corners then use the default black colour.
         */
        public ViewBuilder setCornerRadiusRes(int tag) {
            int radius = DimenResolver.of(context).resolve(tag);
            setCornerRadius(radius);
            return this;
        }

        /**
         * Resolves the radius the same way but takes the corner colour from the caller.
         */
        public ViewBuilder setCornerRadiusRes2(int tag, int color) {
            int radius = DimenResolver.of(context).resolve(tag);
            setCornerRadiusWithColor(radius, color);
            return this;
        }

        public ViewBuilder setStrokeEnabled(boolean enabled) { FillStyler.of(styler).setStrokeEnabled(enabled); return this;
        }

        /**
         * Resolves the resource to a colour value before it is handed to FillStyler.
         */
        public ViewBuilder setStrokeColorRes(int colorRes) {
            int color = ColorResolver.of(context).resolve(colorRes);
            FillStyler.of(styler).setStrokeColorRes(color); return this;
        }

        public ViewBuilder setStrokeFlag(boolean flag) { FillStyler.of(styler).setStrokeFlag(flag); return this;
        }

        public ViewBuilder setStrokeDash(int dash) { FillStyler.of(styler).setStrokeDash(dash); return this;
        }

        /**
         * Each call builds a new GradientStyler with the alignment current at that moment; the
         * varargs colours are passed through in order.
         */
        public ViewBuilder setGradient(GradientDrawable.Orientation orientation,
                                       int... colorStops) { GradientStyler.of(styler, alignMode, alignValue).setGradient(orientation, colorStops);
            return this;
        }

        public ViewBuilder setGradientStops(int type, int dimensionResId) { GradientStyler.of(styler, alignMode, alignValue).setGradientStops(type, dimensionResId); return this;
        }

        public ViewBuilder setGradientRadius(int dimensionResId) { GradientStyler.of(styler, alignMode, alignValue).setGradientRadius(dimensionResId); return this;
        }

        public ViewBuilder setGradientAngle(int startColor, int endColor, float angle) { GradientStyler.of(styler, alignMode, alignValue).setGradientAngle(startColor, endColor, angle); return this;
        }

        public ViewBuilder setShapeRadius(int corner, int stroke, int colorEnd,
                                          float dimensionResId) { GradientStyler.of(styler, alignMode, alignValue).setShapeRadius(corner, stroke, colorEnd, dimensionResId);
            return this;
        }

        public ViewBuilder setShapeCorner(int value, int stroke, float colorEnd) { GradientStyler.of(styler, alignMode, alignValue).setShapeCorner(value, stroke, colorEnd); return this;
        }

        public ViewBuilder setShapeStroke(int stroke, int type, int value) { GradientStyler.of(styler, alignMode, alignValue).setShapeStroke(stroke, type, value); return this;
        }

        public ViewBuilder setShapeColor(int color) { GradientStyler.of(styler, alignMode, alignValue).setShapeColor(color); return this;
        }

        public ViewBuilder setDimension(int dimensionResId) { GradientStyler.of(styler, alignMode, alignValue).setDimension(dimensionResId); return this;
        }

        /**
         * The value comes from DimenResolver and is passed as the first three arguments, with
         * black as the fourth.
         */
        public ViewBuilder setStrokeRes(int id) {
            int color = DimenResolver.of(context).resolve(id);
            EffectStyler.of(styler).setStrokeColor(color,color,color,Color.BLACK);
            return this;
        }

        public ViewBuilder setRotation(int value) {
            ElementStyler.of(styler).setRotation(value); return this;
        }

        /**
         * Visibility changes are delegated to the ShapeBuilder.
         */
        public ViewBuilder hide() { styler.hide(); return this;
        }


        public ViewBuilder show() {
            styler.show();
            return this;
        }

        /**
         * False while no drag session exists.
         */
        public boolean isAnimating() {
            return animator != null && animator.isAnimating();
        }

        public boolean isSelected() {
            return styler.isSelected();
        }

        public boolean isToggled() {
            return toggled;
        }

        /**
         * Returns the value after flipping, so the first call on a new builder returns true.
         */
        public boolean toggle() {
            toggled = !toggled;
            return toggled;
        }

        /**
         * Accepts any int; a value outside 0, 1, 5, 8 and 9 makes setStateBased do nothing and
         * leaves cycleState unchanged.
         */
        public void setState(int state) {
            this.state = state;
        }

        /**
         * Writes the toggle flag and nothing else; no view is enabled or disabled here.
         */
        public ViewBuilder setEnabled(boolean enabled) {
            toggled = enabled;
            return this;
        }

        /**
         * Leaves alignMode and alignValue as they are, whereas applyDefaultStyle also clears them.
         */
        public ViewBuilder clearStyle() {
            ElementStyler.of(styler).clear();
            return this;
        }

        /**
         * index comes from IndexTouchListener; viewIndex is 0 for the container, 1 for text, 2 for
         * the image and 3 for the button.
         */
        public interface TouchIndexListener {
            void onTouchIndex(int index, int viewIndex);
        }

        /**
         * setBoundsListener passes left, top, right and bottom in these four positions.
         */
        public interface BoundsListener {
            void onBoundsChanged(int x, int y, int width, int height);
        }

        /**
         * Receives each count exactly as CountTouchListener reports it.
         */
        public interface CountListener {
            void onCount(int count);
        }

        /**
         * Receives 0 to 3 for container, text, image and button.
         */
        public interface ClickIndexListener {
            void onClickIndex(int index);
        }

        /**
         * The boolean is passed back to Android as the handled result of the long press.
         */
        public interface OnToggleLongClickListener {
            boolean onLongClick();
        }

        /**
         * This builder always passes 0.
         */
        public interface HoldListener {
            void onHold(int ignored);
        }

        /**
         * Codes: 0 on press, 1 on release, 2 while the text view is inside the image and 3 while
         * it is inside the button.
         */
        public interface MoveListener {
            void onMove(int action);
        }

    }
}
