/*
 * Records a login action together with its StatisticsInfo place.
 */
package com.evterio.base.service.log;

public interface ILog {

    void addActionLogByLogin(StatisticsInfo info);
}
