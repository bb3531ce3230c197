package com.ibm.websphere.management;

import java.io.Serializable;

/**
 * Stand-in for the application server's configuration session: a plain session object.
 */
public class Session implements Serializable {

    private static final long serialVersionUID = 1L;
}
