package com.valnedor.scoliosis.dialog;

/**
 * Reports which dialog button was pressed, by position.
 */
public interface IDialogCallBack {

    /**
     * Dialog按钮点击事件的回调接口
     * @param which 按钮的位置
     */
    void onBtnClickCallBack(int which);
}
