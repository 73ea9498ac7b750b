// Stand-in for the IronSource mediation SDK, which no registry here serves: a load's error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
