// Stand-in for the Moloco SDK's service types: data store, service store and service data.
package com.moloco.sdk.internal.services

interface DataStoreService

interface ServiceStore

interface ServiceData
