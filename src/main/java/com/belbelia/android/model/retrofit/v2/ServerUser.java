/*
 * Request body for a user's contact details: two address lines, post code, city, cellphone and
 * email, wrapped in one User that the outer constructor creates.
 */
package com.belbelia.android.model.retrofit.v2;

public class ServerUser {

    private User user;

    class User {
        private String address;
        private String address2;
        private String cellphone;
        private String city;
        private String postCode;
        /**
         * Has no getter or setter; only the constructor sets it.
         */
        private String email;

        /**
         * The parameter order (address, address2, postCode, city, cellphone, email) differs from
         * the field order, and all six are Strings, so a call with the values in the wrong order
         * still compiles.
         */
        public User(String address, String address2, String postCode, String city, String cellphone, String email) {
            this.address = address;
            this.address2 = address2;
            this.postCode = postCode;
            this.city = city;
            this.cellphone = cellphone;
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress2() {
            return address2;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getCity() {
            return city;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }
    }

    /**
     * Passes the six values to User unchanged and in the same order.
     */
    public ServerUser(String address, String address2, String postCode, String city, String cellphone, String email) {
        user = new User(address, address2, postCode, city, cellphone, email);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
