package sclass;

/**
 * The OIDs of the remote agent's values: OID_ARRAY[k] is the scalar k under one private-enterprise
 * prefix (the documentation number 32473), ending in ".0". Per-UPS values append ".999.<port>.<ups>";
 * a table's rows drop the ".0" and append ".<row>".
 */
public class SSNMPProt1Class {
  public static final String[] OID_ARRAY = new String[200];

  static {
    for (int k = 0; k < OID_ARRAY.length; k++) {
      OID_ARRAY[k] = "1.3.6.1.4.1.32473.1." + k + ".0";
    }
  }
}
