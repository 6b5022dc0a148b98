package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a concert; CommonUtils opens it for items of that kind.
 */
public class ConcertsActivity extends BaseActivity {
}
