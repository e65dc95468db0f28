package com.landalix.appbasic.bean;

public class ApiUserInfoBean {
}
