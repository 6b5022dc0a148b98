package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a cinema; CommonUtils opens it for items of that kind.
 */
public class CinemaActivity extends BaseActivity {
}
