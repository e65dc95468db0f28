// Stand-in for the version checker library (not served): told when the user confirms the upgrade.
package com.allenliu.versionchecklibrary.callback;

public interface CommitClickListener {

    void onCommitClick();
}
