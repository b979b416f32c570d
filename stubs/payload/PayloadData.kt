// Stand-in: the request a one-way Play services call carries, under the name its holder's constructor takes; the
// call writes it as a RequestData, one class.
package payload

typealias PayloadData = parcels.RequestData
