package com.brirevio.ui.settings;

/**
 * Display operations a timer screen offers: loading, title, messages, errors, remaining and total
 * time, split time and enabled state.
 */
public interface TimerView {
    void showLoading();
    void showTitle(String title);
    void showMessage(String message);
    void showError(String message);
    void showRemaining(long millisUntilFinished);
    void showDuration(long duration);
    void showTime(String hour, String min, String sec);
    void setEnabled(boolean enabled);
}
