// Stand-in for the partner sign-in SDK (zaltafen.sdk.auth), which no registry serves: the view a
// presenter sets the sign-in button's label on.
package zaltafen.sdk.auth.presenter;

public interface ButtonTextTarget {
    void setText(String text);
}
