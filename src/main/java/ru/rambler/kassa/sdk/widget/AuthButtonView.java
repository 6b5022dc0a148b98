/*
 * A button-like frame that inflates a layout holding a title and a progress spinner, and shows one
 * of three states: enabled, disabled or progress. setState stores the state and applyState
 * restyles the inner container, so the stored state and the display stay in step. Every instance
 * starts disabled. Click listeners are wrapped so they fire only while the state is enabled.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.rambler.kassa.sdk.R;

public class AuthButtonView extends FrameLayout {

    private TextView titleView;
    private ProgressBar progressBar;
    private State state;
    private int activeColor;
    private int inactiveColor;
    private int activeTextColor;
    private int inactiveTextColor;
    private View container;


    public enum State {
        ENABLED,
        DISABLED,
        PROGRESS
    }

    public AuthButtonView(Context context) {
        super(context);
        init(context);
    }

    public AuthButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuthButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Each listener is wrapped rather than passed on, so clicks in DISABLED or PROGRESS are
        // dropped. Passing null still installs the wrapper, which then ignores every click.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null  && state == State.ENABLED) {
                    listener.onClick(view);
                }
            }
        });
    }

    public State getState() {
        return state;
    }

    /**
     * The state must not be null: applyState switches on it, and a switch on a null enum throws
     * NullPointerException.
     */
    public void setState(State state) {
        this.state = state;
        applyState();
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * Colours are loaded and the layout is inflated before setState, because applyState reads the
     * colour fields and the title, progress bar and container views.
     */
    private void init(Context context) {
        loadColors(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = inflater.inflate(R.layout.layout_button_view, null);
        addView(container);
        titleView = (TextView)container.findViewById(R.id.tvTitle);
        progressBar = (ProgressBar)container.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        setState(State.DISABLED);
    }

    private void loadColors(Context context) {
        activeColor = ContextCompat.getColor(context, R.color.auth_button_active);
        activeTextColor = ContextCompat.getColor(context, R.color.auth_button_text_active);
        inactiveColor = ContextCompat.getColor(context, R.color.auth_button_inactive);
        inactiveTextColor = ContextCompat.getColor(context, R.color.auth_button_text_inactive);
    }

    private void applyState() {
        switch (state) {
            case ENABLED:
                showEnabled();
                break;
            case DISABLED:
                showDisabled();
                break;
            case PROGRESS:
                showProgress();
                break;
            default:
        }
    }

    private void showEnabled() {
        titleView.setVisibility(VISIBLE);
        container.setBackgroundColor(activeColor);
        titleView.setTextColor(activeTextColor);
        progressBar.setVisibility(INVISIBLE);
    }

    private void showDisabled() {
        titleView.setVisibility(VISIBLE);
        container.setBackgroundColor(inactiveColor);
        titleView.setTextColor(inactiveTextColor);
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * PROGRESS keeps the active background and the title's current text colour. It uses INVISIBLE
     * rather than GONE, so the hidden title still holds its space and the button keeps its size.
     */
    private void showProgress() {
        container.setBackgroundColor(activeColor);
        titleView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }
}
