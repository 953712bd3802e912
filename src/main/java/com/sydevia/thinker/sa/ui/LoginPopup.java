/*
 * Presents login choices for three providers. Each button's listener calls startLogin, which swaps
 * this popup for a loading popup, and then starts the provider login either directly or through
 * the account page. Results come back through LoginSdkListener or onLoginResult; both pass the
 * result to the callback and close the loading popup.
 */
package com.sydevia.thinker.sa.ui;

import android.os.Build;
import android.view.View;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.util.DisplayUtil;

public class LoginPopup extends SharePopupBase {
   LoginCallback callback = null;
   /**
    * Chooses the path: true broadcasts a login request for the account page, false calls the
    * provider SDK with sdkListener.
    */
   boolean fromSettings = false;
   LoginPopup self = null;
   LoadingPopup loginProgress = null;
   LoginListener sdkListener = new LoginSdkListener(this);

   public LoginPopup(LoginCallback callback, boolean fromSettings) {
      this.callback = callback;
      this.fromSettings = fromSettings;
      this.self = this;
   }

   /**
    * The loading popup is shown before this popup closes and stays up until a result arrives.
    */
   final void startLogin() {
        this.loginProgress = new LoadingPopup(true);
        this.loginProgress.setActivity(this.getActivity());
        this.loginProgress.createDialog();
        this.loginProgress.show();
        this.close();
    }

   /**
    * Forwards a result to the callback, if one was given, and dismisses the loading popup if one
    * was started.
    */
   public void onLoginResult(LoginResult result) {
      if(this.callback != null) {
         this.callback.onLoginResult(result);
      }

      if(this.loginProgress != null) {
         this.loginProgress.close();
      }

   }

    @Override
    public String getPageName() {
        return "login";
    }

   @Override
   protected View createView() {
      View view = DisplayUtil.inflate(this.getActivity(), R.layout.page_login);
      // Versions above HONEYCOMB use the drawable background; older ones get a plain color
      // instead.
      if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
         view.setBackgroundResource(R.drawable.popup_back);
      } else {
         view.setBackgroundColor(-268435457);
      }

      view.findViewById(R.id.login_cancel).setOnClickListener(new LoginCancelClickListener(this));
      view.setOnClickListener(new LoginBackgroundClickListener(this));
      view.findViewById(R.id.login_wx).setOnClickListener(new WeixinLoginClickListener(this));
      view.findViewById(R.id.login_wb).setOnClickListener(new WeiboLoginClickListener(this));
      view.findViewById(R.id.login_qq).setOnClickListener(new QqLoginClickListener(this));
      return view;
   }

   @Override
   protected void onShown() {
   }
}
