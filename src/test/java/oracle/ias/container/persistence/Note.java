package oracle.ias.container.persistence;

/**
 * The object InternalPMTest stores, mapped by note-project.xml.
 */
public class Note
{
  Integer id;
  String text;

  public Note()
  {
  }

  public Note(int id, String text)
  {
    this.id = Integer.valueOf(id);
    this.text = text;
  }
}
