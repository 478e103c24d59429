package com.dorbevel.server.connector.deployment;

import javax.jms.Queue;

/**
 * The admin object of AdminObjectTest: a JavaBean queue with two config properties.
 */
public class QueueAdminObject implements Queue
{
  private String queueName;
  private int maxDepth;

  public String getQueueName()
  {
    return queueName;
  }

  public void setQueueName(String queueName)
  {
    this.queueName = queueName;
  }

  public int getMaxDepth()
  {
    return maxDepth;
  }

  public void setMaxDepth(int maxDepth)
  {
    this.maxDepth = maxDepth;
  }
}
