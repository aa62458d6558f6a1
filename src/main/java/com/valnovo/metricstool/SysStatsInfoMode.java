/*
 * Defines one enable bit per system statistic, which is the bit layout of the mask MainActivity
 * stores, and SYSSTATS_COUNT gives how many bits are in use.
 */
package com.valnovo.metricstool;

public interface SysStatsInfoMode {

    /**
    * 模块使能bit
    */
    int SYSSTATS_FPS = 1 << 0;                  //表示frame变化
    int SYSSTATS_STALEFRAME = 1 << 1;           //表示丢帧信息
    int SYSSTATS_EARLYFRAME = 1 << 2;           //表示早帧信息
    int SYSSTATS_EXTRALATENCYMODE = 1 << 3;
    int SYSSTATS_PRD = 1 <<4;
    int SYSSTATS_CPU_USAGE = 1 << 5;            //cpu占用率信息
    int SYSSTATS_GPU_USAGE = 1 << 6;            //gpu占用率信息
    int SYSSTATS_CPU_LEVEL = 1 << 7;
    int SYSSTATS_GPU_LEVEL = 1 << 8;
    int SYSSTATS_MEM_AVAILABLE = 1 << 9;        //可用内存
    int SYSSTATS_FOV = 1 << 10;
    int SYSSTATS_EBW = 1 << 11;
    int SYSSTATS_EBH = 1 << 12;
    int SYSSTATS_ATWCOST = 1 << 13;
    int SYSSTATS_DRR = 1 << 14;
    int SYSSTATS_LAYERCOUNTE = 1 << 15;
    int SYSSTATS_GDCOST = 1 << 16;

    /**
     * Equals the number of bits above, 0 through 16, and sets the length of the array that
     * getCells returns.
     */
    int SYSSTATS_COUNT = 17;
}
