/*
 * onCreate binds the two fields that login reads. The fields are checked in order, account first,
 * and only then does login subscribe to the user service. onNext saves the result through the same
 * service and finishes the screen, and onError shows a toast. setCustomInvisible is left for a
 * subclass to call.
 */
package com.weldemex.kuozhi.ui.user.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

/**
 * Logs in by account and password through the user service, keeps the token and the user, and
 * closes. A field left empty is refused; a refused login shows the server's message.
 */
public class LoginActivity extends AppCompatActivity {

    private final IUserService mUserService = new UserServiceImpl();

    private EditText etAccount;

    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    /**
     * Hides the entries that the app's own build does not offer.
     */
    protected void setCustomInvisible() {
        findViewById(R.id.ll_third_party_login).setVisibility(View.GONE);
    }

    private void login() {
        // The account is trimmed, so one made only of spaces counts as empty. The password is
        // taken as typed, so a password of one space passes the check.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // With both fields empty only the account message shows, because the method returns at the
        // first failure.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.login_account_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_password_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        mUserService.login(account, password).subscribe(new SimpleSubscriber<UserResult>() {
            @Override
            public void onNext(UserResult userResult) {
                mUserService.saveToken(LoginActivity.this, userResult);
                finish();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // A null error falls back to the app's login_failed text instead of reading
                // error.message. For example, a stub reply of "Wrong account or password" is shown
                // as it comes.
                Toast.makeText(LoginActivity.this, error == null ? getString(R.string.login_failed) : error.message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
