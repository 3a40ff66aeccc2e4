package com.sl.sxtnet.common.dto;

/**
 * User name and password, for register and login; also kept as the saved credentials.
 */
public class RegisterUserDto {
    private String userName;
    private String password;

    public RegisterUserDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }
}
