package oracle.oc4j.admin.jmx.shared.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The archive a deployment reads: a file on the server, with the id the deployer registers its
 * task under (the upload id when the file was uploaded, else a new one).
 */
public class DataSink
{
  private static final AtomicInteger s_nextId = new AtomicInteger();

  private final String m_path;
  private Integer m_id = Integer.valueOf(s_nextId.incrementAndGet());

  public DataSink(String path)
  {
    m_path = path;
  }

  public String getPath()
  {
    return m_path;
  }

  public void setUploadId(Integer id)
  {
    m_id = id;
  }

  public Integer getId()
  {
    return m_id;
  }
}
