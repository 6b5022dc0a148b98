package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a theatre; CommonUtils opens it for items of that kind.
 */
public class TheathreActivity extends BaseActivity {
}
