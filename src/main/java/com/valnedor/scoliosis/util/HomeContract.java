/*
 * Groups the callback interfaces that screens implement for agreeing to the user protocol, for the
 * login and registration steps, and for choosing or capturing photos and videos. It holds no
 * state.
 */
package com.valnedor.scoliosis.util;

public class HomeContract {

    public interface UserProtocolView {
        void isAggreeClick(boolean isAgree);
    }

    public interface LoginBottomView {
        void SendCodeClick(String phone);

        void finishRegisterCodeClick(int countId, String phoneNum, String code);

        void finishPasswordClick(String phoneNum, String password);

        void finishInputConfirmClick(String phoneNum, String code, String password);

        void finishForgetPasswordClick(String phoneNum, String password);
    }

    public interface CameraView {
        void selectPic();

        void takePhoto();
    }

    public interface CameraVideoView {
        void selectVideo();

        void takeVideoPhoto();
    }
}
