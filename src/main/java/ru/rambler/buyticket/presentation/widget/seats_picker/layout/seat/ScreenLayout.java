/*
 * Holds the position and size of the hall's screen on the seat map in view pixels, along with its
 * fill colour, text colour and caption. Values are set only through ScreenLayoutBuilder, which
 * writes the private fields directly. Of these values, only x and width have getters.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat;

/**
 * The hall's screen in view pixels, with its colours and text.
 */
public class ScreenLayout {
    private int x;
    private int y;
    private int width;
    private int height;
    private int color;
    private int textColor;
    private String text;

    public int getX() {
        return x;
    }

    public int getWidth() {
        return width;
    }

    public static class ScreenLayoutBuilder {
        /**
         * The builder fills one instance, and build returns that same object rather than a copy.
         * Setter calls after build still change the returned layout, and a second build returns
         * the same instance.
         */
        private final ScreenLayout screen = new ScreenLayout();

        public ScreenLayoutBuilder x(int x) {
            screen.x = x;
            return this;
        }

        public ScreenLayoutBuilder y(int y) {
            screen.y = y;
            return this;
        }

        public ScreenLayoutBuilder width(int width) {
            screen.width = width;
            return this;
        }

        public ScreenLayoutBuilder height(int height) {
            screen.height = height;
            return this;
        }

        public ScreenLayoutBuilder color(int color) {
            screen.color = color;
            return this;
        }

        public ScreenLayoutBuilder textColor(int textColor) {
            screen.textColor = textColor;
            return this;
        }

        public ScreenLayoutBuilder text(String text) {
            screen.text = text;
            return this;
        }

        public ScreenLayout build() {
            return screen;
        }
    }
}
