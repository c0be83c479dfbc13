/*
 * Sends the login request built by the view to the login_api endpoint through the shared
 * RestClient and passes the reply back to the view. start only forwards the activity to the view's
 * init. A failure is turned into a reply object, so the view handles both outcomes through the one
 * showResponseUserdata call.
 */
package com.solsavan.byscote.presenter;

import android.app.Activity;

import com.solsavan.byscote.Constant;
import com.solsavan.byscote.RestClient.RestClient;
import com.solsavan.byscote.model.request.RequestUserData;
import com.solsavan.byscote.model.response.ResponseUserData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImpl implements LoginContract.presenter{
    LoginContract.view Lview;
    /**
     * This URL has no query string; only requestModel is sent with it.
     */
    private String login_url = Constant.BASE_URL + "login_api";
    public LoginPresenterImpl(LoginContract.view mview) {
        this.Lview = mview;

    }

    @Override
    public void start(Activity activity) {
        Lview.init(activity);
    }



    @Override
    public void loadUserData(RequestUserData requestModel) {
        // The response, or a failure, is delivered on the main thread. Completion is ignored.
        RestClient.getInstance(true).getApiServices().getAllUserData(login_url,requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ResponseUserData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseUserData responseUserData) {
                        Lview.showResponseUserdata(responseUserData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches the view as a reply without the Success status.
                        ResponseUserData failure = new ResponseUserData();
                        // getMessage can return null, so the view may receive a failure reply
                        // whose message is null.
                        failure.message = e.getMessage();
                        Lview.showResponseUserdata(failure);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
