package com.landalix.appbasic.bean;

public class ApiInviteListBean {

    public static class ListsBean {
        private String register_time;
        private String invited_mobile;
        private Integer status;
        private String order_time;
        private Integer reward_days;

        public String getRegister_time() {
            return register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getInvited_mobile() {
            return invited_mobile;
        }

        public void setInvited_mobile(String invited_mobile) {
            this.invited_mobile = invited_mobile;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public Integer getReward_days() {
            return reward_days;
        }

        public void setReward_days(Integer reward_days) {
            this.reward_days = reward_days;
        }
    }
}
