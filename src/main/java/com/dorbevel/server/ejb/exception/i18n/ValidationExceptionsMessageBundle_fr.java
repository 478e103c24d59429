/*
 * Supplies the French message patterns for deployment-validation errors as a ListResourceBundle,
 * pairing each public key constant with a MessageFormat pattern. ResourceBundle.getBundle picks
 * this class for a French locale, and EJBExceptionsHelper looks keys up in it and fills the
 * numbered slots; the SPEC_SECTION entry supplies the spec-reference tail that the helper appends.
 * A key not in this table is looked up in the parent bundle, if any.
 */
package com.dorbevel.server.ejb.exception.i18n;

import com.dorbevel.server.ejb.exception.EJBExceptionsHelper;

import java.util.ListResourceBundle;

/** 
 * Translation for exceptions thrown by the validation process during deployment.
 * 
 */

public class ValidationExceptionsMessageBundle_fr
  extends ListResourceBundle
{
  /**
   * ResourceBundle matches on the key values, not the constant names, so changing a value here
   * breaks lookups that still use the old string.
   */
  public static final String MISSING_EJB_NAME                   = "0001";
  public static final String MISSING_EJB_CLASS                  = "0002";
  public static final String UNABLE_TO_LOAD_BEAN_CLASS          = "0003";
  public static final String UNABLE_TO_RESOLVE_EJB_ANNOT        = "0004";
  public static final String EJB_ANNOT_RESOLVES_TO_MULT         = "0005";
  public static final String MIN_EXCEEDS_MAX                    = "0006";
  public static final String UNKNOWN_JAR_IN_MESS_DEST_LINK      = "0007";
  public static final String DEST_LINK_TARGET_MISMATCH          = "0008";
  public static final String UNKNOWN_DEST_LINK                  = "0009";
  public static final String UNKNOWN_SEC_IDENTITY               = "0010";

  /**
   * Numbering resumes at 0018; keys 0011 to 0017 have no entry in this table, so requests for them
   * go to the parent bundle or end in the helper's diagnostic text.
   */
  public static final String UNEXPECTED_HOME_METHOD             = "0018";
  public static final String STATELESS_CREATE_METHOD_ARGS       = "0019";
  public static final String MUST_THROW_REMOTEEXCEPTION         = "0020";
  public static final String MUST_THROW_CREATEEXCEPTION         = "0021";
  public static final String MUST_RETURN_TYPE                   = "0022";
  public static final String MUST_HAVE_INIT_METHOD              = "0023";
  public static final String MULTIPLE_INIT_METHOD               = "0024";

  private static final Object [][] CONTENTS =
    {
      { EJBExceptionsHelper.SPEC_SECTION, 
        ", reportez-vous à la section {0} de la spécification EJB {1}" },
      { MISSING_EJB_NAME,
        "{0} - Bean dont le nom EJB est absent" },
      { MISSING_EJB_CLASS,
        "{0} - Bean dont la classe EJB est absente" },
      { UNABLE_TO_LOAD_BEAN_CLASS,
        "{0} - Impossible de charger la classe EJB {1}" },
      { UNABLE_TO_RESOLVE_EJB_ANNOT,
        "{0} - Impossible de résoudre l''annotation @EJB {1}" },
      { EJB_ANNOT_RESOLVES_TO_MULT,
        "{0} - L''annotation @EJB {1} est résolue en plusieurs beans possibles" },
      { MIN_EXCEEDS_MAX,
        "{0} - Le nombre minimum d''instances \"{1}\" ne peut pas être supérieur au nombre maximum d''instances \"{2}\"" },
      { UNKNOWN_JAR_IN_MESS_DEST_LINK,
        "{0} - ejb-jar \"{1}\" inconnu référencé dans le lien de destination de message pour la référence \"{2}\"" },
      { DEST_LINK_TARGET_MISMATCH,
        "{0} - Non-concordance de cible de lien de destination pour <message-destination-ref> \"{1}\" : le type de l''objet cible doit être compatible avec le type déclaré dans le descripteur d''assemblage. Le type de référence est {2}, mais le type de cible est {3}" },
      { UNKNOWN_DEST_LINK,
        "{0} - Le lien de destination de message {1} pour référence ou le bean orienté message (MDB) {2} doit correspondre au nom d''une destination définie par un élément <message-destination> dans le descripteur d''assemblage" },
      { UNKNOWN_SEC_IDENTITY,
        "{0} - Aucun rôle n''est nommé \"{1}\" comme indiqué dans <security-identity>" },
      { UNEXPECTED_HOME_METHOD,
        "{0} - Méthode {1} inattendue sur l''interface d''origine" },
      { STATELESS_CREATE_METHOD_ARGS,
        "{0} - Les méthodes de création sans conservation de statut (stateless) ne peuvent pas déclarer d''arguments : {1}" },
      { MUST_THROW_REMOTEEXCEPTION,
        "{0} - La méthode {1} doit générer une exception java.rmi.RemoteException" },
      { MUST_THROW_CREATEEXCEPTION,
        "{0} - La méthode {1} doit générer une exception javax.ejb.CreateException" },
      { MUST_RETURN_TYPE,
        "{0} - La méthode {1} doit renvoyer un type {2}" },
      { MUST_HAVE_INIT_METHOD,
        "{0} - La méthode {1} doit comporter la méthode init ou ejbCreate dans la classe de bean" },
      { MULTIPLE_INIT_METHOD,
        "{0} - Les beans Session avec conservation de statut (stateful) ne peuvent pas comporter plusieurs méthodes init : {1}" }
    };

  /**
   * Returns an array in which each item is a pair of objects in an
   * Object array. The first element of each pair is the key, which
   * must be a String, and the second element is the value associated
   * with that key.
   */
  protected Object[][] getContents()
  {
    // ListResourceBundle calls this to build its key map; because the map keeps one value per key,
    // a key listed twice would leave only the later pattern.
    return CONTENTS;
  }

}
