package com.velneto.tusdk;

/**
 *
 *         类型: Sample分组
 */
public class SampleGroup
{
    /** 分组类型 */
    public enum GroupType
    {
        /** 套件 */
        SuiteSample,
    }
}
