package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a film; CommonUtils opens it for items of that kind.
 */
public class MovieActivity extends BaseActivity {
}
