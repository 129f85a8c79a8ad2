/*
 * One host name, its candidate IP addresses and a used_ip flag.
 */
package com.tencent.mapsdk.serverlist.model;

import java.util.LinkedList;

/**
 * DNS addressing result.
 */
public final class DnsEntry {

    public String dnsName;

    public boolean usedIp;

    public LinkedList<String> ips;

}
