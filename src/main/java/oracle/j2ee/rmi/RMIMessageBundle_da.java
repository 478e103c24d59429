/*
 * Supplies Danish texts for the RMI log message keys as a fixed table of key and pattern pairs,
 * which getContents hands out; placeholders such as {0} are filled with call-time arguments.
 */
package oracle.j2ee.rmi;

import oracle.j2ee.logging.RMIMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class RMIMessageBundle_da extends LogMessageBundle implements RMIMessageIDs
{
  /**
   * Keys 00007 and 00008 are bare patterns that only echo their arguments; in 00006 the doubled
   * quote yields one literal quote around {1} when the text is formatted with
   * java.text.MessageFormat.
   */
  private static final Object[][] CONTENTS = {

    {"J2EE RMI-00001", "Fandt undtagelse under frigivelse af objektet, da forbindelsen blev afbrudt: {0}"},
    {"J2EE RMI-00002", "Fejl under start af ORMI-server {0} port {1}: {2}"},
    {"J2EE RMI-00003", "Brugernavn eller adgangskode for {0} ({1}) er ugyldig. Autentificering fejlede."},
    {"J2EE RMI-00004", "Brugernavn eller adgangskode for {0} ({1}) er ugyldig. Autentificering fejlede."},
    {"J2EE RMI-00005","Logon-tilladelse blev ikke tildelt for {0} ({1})"},    
    {"J2EE RMI-00006", "Kunne ikke oprette tilknytning til {0} med v\u00e6rdien ''{1}'': {2}"},
    
    {"J2EE RMI-00007", "{0}, {1}"},
    {"J2EE RMI-00008", "{0}"},
    {"J2EE RMI-00009", "Undtagelse returneret af den eksterne server: {0}"},

    {"J2EE RMI-01001", "Sender en tunnelf\u00f8rt RMI-anmodning til {0}"},
    {"J2EE RMI-01002", "Sender en tunnelf\u00f8rt RMI-anmodning til {0}\n{1}"},
    {"J2EE RMI-01003", "Modtog et tunnelf\u00f8rt RMI-svar fra {0}"},
    {"J2EE RMI-01004", "Modtog et tunnelf\u00f8rt RMI-svar fra {0}\n{1}"},
    {"J2EE RMI-01005", "Sender en tunnelf\u00f8rt RMI-autorisation: {0}"},
    {"J2EE RMI-01006", "Kan ikke konfigurere SSL-konfiguration til tunnelf\u00f8ring: {0}"},
  };

  protected Object[][] getContents()
  {
    // Returns the shared static array itself, so every instance sees the same table.
    return CONTENTS; 
  }
}
