/*
 * Gives fragments a permission array, an overridable getter for it and an empty hook.
 */
package com.landalix.appbasic.base;

public abstract class BaseFragment extends IBaseFragment {
    protected String[] permissionArray;

    protected void permissionPass() {
    }

    protected String[] permissionArray(){
        return permissionArray;
    }
}
