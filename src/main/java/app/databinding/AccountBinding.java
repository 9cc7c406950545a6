/*
 * Inflates the account layout and finds its login button, name and email labels and two profile
 * images once, so screens read fields instead of searching the view tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evnovio.belraro.R;

/**
 * View binding of the account layout.
 */
public final class AccountBinding {
    public final View root;
    public final Button mBtnLogin;
    public final TextView mTextUsername;
    public final TextView mTextEmail;
    public final View mImageUserProfile;
    public final View mImageUserProfileBackground;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can be null.
     */
    private AccountBinding(View root) {
        this.root = root;
        this.mBtnLogin = root.findViewById(R.id.mBtnLogin);
        this.mTextUsername = root.findViewById(R.id.mTextUsername);
        this.mTextEmail = root.findViewById(R.id.mTextEmail);
        this.mImageUserProfile = root.findViewById(R.id.mImageUserProfile);
        this.mImageUserProfileBackground = root.findViewById(R.id.mImageUserProfileBackground);
    }

    /**
     * When attachToParent is true, inflate returns the parent rather than the new layout, so every
     * lookup then searches the whole parent.
     */
    public static AccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccountBinding(inflater.inflate(R.layout.account, parent, attachToParent));
    }
}
