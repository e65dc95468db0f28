/*
 * Gives activities a permission array, an overridable getter for it and an empty hook subclasses
 * may override.
 */
package com.landalix.appbasic.base;

/**
 * Title:BaseActivity<br>
 * <p>
 * Description:Activity基类封装<br>
 */
public abstract class BaseActivity extends IBaseActivity{

    protected String[] permissionArray;

    protected void permissionPass() {
    }

    protected String[] permissionArray(){
        return permissionArray;
    }

}
