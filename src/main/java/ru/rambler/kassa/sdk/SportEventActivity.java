package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a sports event; CommonUtils opens it for items of that kind.
 */
public class SportEventActivity extends BaseActivity {
}
