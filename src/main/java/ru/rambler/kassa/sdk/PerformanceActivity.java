package ru.rambler.kassa.sdk;

/**
 * The SDK's screen of a play; CommonUtils opens it for items of that kind.
 */
public class PerformanceActivity extends BaseActivity {
}
