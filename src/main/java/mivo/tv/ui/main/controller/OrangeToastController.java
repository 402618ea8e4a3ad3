/*
 * Keeps the state that decides when to auto-dismiss the orange toast and when to show polite
 * interstitial ads, either by time or by click count. The timer flag works as a one-shot latch:
 * isShowPoliteInterstitialByTime and isNeedRecallPoliteInterstitial set it to false when they
 * return true, and it stays false until a caller sets it back to stopped. A channel lock blocks
 * both timer paths.
 */
package mivo.tv.ui.main.controller;

public class OrangeToastController {

    public String orangeToastMessage;
    public boolean isPoliteInterstitialTimerHandlerStopped = true;
    public boolean isPoliteInterstitialByTimeChannelLocked = false;

    //status autodismiss per channel
    public int mAutoDismissOrangeToast = -1;

    //getter setter
    public String getOrangeToastMessage() {
        return orangeToastMessage;
    }

    public void setOrangeToastMessage(String orangeToastMessage) {
        this.orangeToastMessage = orangeToastMessage;
    }

    public int getmAutoDismissOrangeToast() {
        return mAutoDismissOrangeToast;
    }

    public void setmAutoDismissOrangeToast(int mAutoDismissOrangeToast) {
        this.mAutoDismissOrangeToast = mAutoDismissOrangeToast;
    }

    public boolean isPoliteInterstitialTimerHandlerStopped() {
        return isPoliteInterstitialTimerHandlerStopped;
    }

    public void setPoliteInterstitialTimerHandlerStopped(boolean politeInterstitialTimerHandlerStopped) {
        isPoliteInterstitialTimerHandlerStopped = politeInterstitialTimerHandlerStopped;
    }

    public boolean isPoliteInterstitialByTimeChannelLocked() {
        return isPoliteInterstitialByTimeChannelLocked;
    }

    public void setPoliteInterstitialByTimeChannelLocked(boolean politeInterstitialByTimeChannelLocked) {
        isPoliteInterstitialByTimeChannelLocked = politeInterstitialByTimeChannelLocked;
    }

    //central mechanism
    public boolean isAutoDismissOrangToast() {
        // Consumes the pending dismiss: returns true once and resets to -1, so call
        // isShowPoliteInterstitialByTime first, since it needs the value still at 0 or more.
        boolean result = false;

        if(getmAutoDismissOrangeToast() >=0) {
            setmAutoDismissOrangeToast(-1);
            result = true;
        }

        return result;
    }

    public boolean isShowPoliteInterstitialByTime() {
        boolean result = false;

        /*****************************
         politeInterstitial dijalankan setelah autoDismissOrangeToast
         ********************************/
        if((getmAutoDismissOrangeToast() >=0) && isPoliteInterstitialTimerHandlerStopped() && !isPoliteInterstitialByTimeChannelLocked()) {
            setPoliteInterstitialTimerHandlerStopped(false);
            result = true;
        }

        return result;
    }

    /**
     * With counter 6 and ratio 3 this is true; a counter of 0 never counts, and a ratio of 0 makes
     * % throw ArithmeticException. Unlike the timer checks, it changes no state.
     */
    public boolean isShowPoliteInterstitialByClick(int mClickCounter, int mRatioPolite, boolean IsInterstitialByClickStopped, boolean IsPoliteByClickShown) {
        boolean result = false;

        /*****************************
         politeInterstitial dijalankan bila mClickCounter habis dibagi mRatioPolite (sisa bagi 0 (nol))
         IsInterstitialByClickStopped mengatur status untuk memulai ulang POLITE yang berdasarkan click

         0 (nol) tidak diperhitungkan dalam running-counter
         */
        if(mClickCounter>0 && (mClickCounter % mRatioPolite == 0) && !IsInterstitialByClickStopped && !IsPoliteByClickShown)
            result = true;

        return result;
    }

    /**
     * Uses the same latch as the timed check but does not need a pending dismiss.
     */
    public boolean isNeedRecallPoliteInterstitial() {
        boolean result = false;

        if(isPoliteInterstitialTimerHandlerStopped() && !isPoliteInterstitialByTimeChannelLocked()) {
            setPoliteInterstitialTimerHandlerStopped(false);
            result = true;
        }

        return result;
    }

}
