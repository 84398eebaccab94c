/* Stand-in for the Vungle SDK 3.3.5 (an ad service no registry serves): the options of one play. */
package com.vungle.publisher;

public class AdConfig {

    private boolean soundEnabled = true;
    private boolean backButtonImmediatelyEnabled;
    private boolean incentivized;
    private String incentivizedUserId;
    private String placement;

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        backButtonImmediatelyEnabled = enabled;
    }

    public void setIncentivized(boolean enabled) {
        incentivized = enabled;
    }

    public void setIncentivizedUserId(String userId) {
        incentivizedUserId = userId;
    }

    public void setPlacement(String name) {
        placement = name;
    }

    @Override
    public String toString() {
        return "AdConfig(sound=" + soundEnabled + ", backButton=" + backButtonImmediatelyEnabled
              + ", incentivized=" + incentivized + ", userId=" + incentivizedUserId
              + ", placement=" + placement + ")";
    }
}
