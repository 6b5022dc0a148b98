/*
 * Holds the text and checked flag of three form fields, each in its own private FieldState.
 * Instances are created only through the nested builder, whose with-methods write straight into
 * one FormState. The plain setters later change that same object in place.
 */
package ru.rambler.buyticket.state;

public class FormState {
    private FieldState first = new FieldState();
    private FieldState second = new FieldState();
    private FieldState third = new FieldState();

    /**
     * Private, so outside code must go through builder().
     */
    private FormState() {
    }

    public String getFirstText() {
        return first.text;
    }

    public void setFirstText(String firstText) {
        first.text = firstText;
    }

    public boolean isFirstChecked() {
        return first.checked;
    }

    public void setFirstChecked(boolean firstChecked) {
        this.first.checked = firstChecked;
    }

    public String getSecondText() {
        return second.text;
    }

    public void setSecondText(String secondText) {
        this.second.text = secondText;
    }

    public boolean isSecondChecked() {
        return second.checked;
    }

    public void setSecondChecked(boolean secondChecked) {
        this.second.checked = secondChecked;
    }

    public String getThirdText() {
        return third.text;
    }

    public void setThirdText(String thirdText) {
        this.third.text = thirdText;
    }

    public boolean isThirdChecked() {
        return third.checked;
    }

    public void setThirdChecked(boolean thirdChecked) {
        this.third.checked = thirdChecked;
    }

    public static FormStateBuilder builder() {
        return new FormStateBuilder();
    }

    public static class FormStateBuilder {
        /**
         * build() returns this same object, not a copy. A with-method called after build changes
         * the FormState already handed out, and a second build returns the same instance.
         */
        private FormState state = new FormState();

        private FormStateBuilder() {
        }

        public FormStateBuilder withFirstText(String text) {
            state.first.text = text;
            return this;
        }

        public FormStateBuilder withFirstChecked(boolean checked) {
            state.first.checked = checked;
            return this;
        }

        public FormStateBuilder withSecondText(String text) {
            state.second.text = text;
            return this;
        }

        public FormStateBuilder withSecondChecked(boolean checked) {
            state.second.checked = checked;
            return this;
        }

        public FormStateBuilder withThirdText(String text) {
            state.third.text = text;
            return this;
        }

        public FormStateBuilder withThirdChecked(boolean checked) {
            state.third.checked = checked;
            return this;
        }

        public FormState build() {
            return state;
        }
    }

    private static class FieldState {
        /**
         * Starts as an empty string, so a getter returns non-null text until null is stored
         * through a setter or the builder. checked starts false.
         */
        private String text = "";
        private boolean checked;
    }
}
