/*
 * Serializable clock-in record holding the time, the QR code name and the user name.
 */
package com.quatevex.master.model;

import java.io.Serializable;

public class ClockInInfo implements Serializable {
    public String clockTime;
    public String qrCodeName;
    public String userName;
}
