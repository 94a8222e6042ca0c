/*
 * Serializable login request: the target platform plus a map of string parameters.
 */
package top.rentelio.libshare;

import java.io.Serializable;
import java.util.Map;

public class LoginData implements Serializable {

    public Map<String, String> para;
    public LoginTarget target;
}
