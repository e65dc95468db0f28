package com.zenvimex.app;

/**
 * Declares no members, so it holds no state and offers no behavior.
 */
public class ZJZJZJ {
}
