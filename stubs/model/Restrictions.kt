// Stand-in for the BidMachine SDK's targeting-info and data-restrictions interfaces (renamed package).
package model

interface TargetingInfo

interface DataRestrictions
